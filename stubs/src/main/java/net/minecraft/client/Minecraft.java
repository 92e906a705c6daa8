// Stand-in for Minecraft 1.21.1: net.minecraft.client.Minecraft (only the members the mod calls).
package net.minecraft.client;

import java.io.File;
import java.util.UUID;
import com.mojang.authlib.GameProfile;
import com.mojang.blaze3d.pipeline.MainTarget;
import com.mojang.blaze3d.pipeline.RenderTarget;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.gui.screens.worldselection.WorldOpenFlows;
import net.minecraft.client.main.Console;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.RenderBuffers;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.network.Connection;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.thread.BlockableEventLoop;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.level.storage.LevelStorageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.common.NeoForge;

public class Minecraft extends BlockableEventLoop<Runnable> {
    private static Minecraft instance;
    public ClientLevel level;
    public LocalPlayer player;
    public MultiPlayerGameMode gameMode;
    public Screen screen;
    public HitResult hitResult;
    public final File gameDirectory;
    public final Options options;
    public final Font font = new Font();
    public final Gui gui;
    public GameRenderer gameRenderer;
    public ParticleEngine particleEngine;
    private final SoundManager soundManager;
    private final RenderTarget mainRenderTarget = new MainTarget(854, 480);
    private final EntityRenderDispatcher entityRenderDispatcher = new EntityRenderDispatcher();
    private final ItemRenderer itemRenderer = new ItemRenderer();
    private final BlockRenderDispatcher blockRenderer = new BlockRenderDispatcher();
    private final RenderBuffers renderBuffers = new RenderBuffers();
    private final LevelStorageSource levelSource;
    private final GameProfile profile = new GameProfile(UUID.nameUUIDFromBytes("OfflinePlayer:Dev".getBytes()), "Dev");
    private IntegratedServer singleplayerServer;
    private ClientPacketListener connection;
    private volatile boolean running = true;

    public Minecraft(File gameDirectory) {
        instance = this;
        this.gameDirectory = gameDirectory;
        this.options = new Options(this, gameDirectory);
        this.levelSource = new LevelStorageSource(new File(gameDirectory, "saves").toPath());
        this.soundManager = new SoundManager();
        this.particleEngine = new ParticleEngine();
        this.gui = new Gui(this);
        this.gameRenderer = new GameRenderer(this);
    }

    public static Minecraft getInstance() { return instance; }

    public IntegratedServer getSingleplayerServer() { return singleplayerServer; }
    public ClientPacketListener getConnection() { return connection; }
    public LevelStorageSource getLevelSource() { return levelSource; }
    public WorldOpenFlows createWorldOpenFlows() { return new WorldOpenFlows(this); }
    public RenderTarget getMainRenderTarget() { return mainRenderTarget; }
    public SoundManager getSoundManager() { return soundManager; }
    public BlockRenderDispatcher getBlockRenderer() { return blockRenderer; }
    public EntityRenderDispatcher getEntityRenderDispatcher() { return entityRenderDispatcher; }
    public ItemRenderer getItemRenderer() { return itemRenderer; }
    public RenderBuffers renderBuffers() { return renderBuffers; }
    public boolean isRunning() { return running; }

    public void setScreen(Screen screen) {
        if (this.screen != null) this.screen.removed();
        // Only the no-level case is replaced here; Minecraft also opens the death screen for a
        // null screen while the player is dead.
        if (screen == null && level == null) screen = new TitleScreen();
        this.screen = screen;
        // Screens are sized to half the 854 by 480 target, 427 by 240; Minecraft passes the
        // window's GUI-scaled width and height.
        if (screen != null) screen.init(this, mainRenderTarget.width / 2, mainRenderTarget.height / 2);
    }

    /** Opens (or creates) saves/NAME: the integrated server starts, the player joins, the client gets its level and player. */
    public void openWorld(String name) {
        if (singleplayerServer != null) disconnect();
        File dir = new File(gameDirectory, "saves/" + name);
        dir.mkdirs();
        singleplayerServer = new IntegratedServer(dir);
        Connection[] ends = Connection.pair();
        connection = new ClientPacketListener(this, ends[0]);
        level = new ClientLevel(connection);
        connection.setLevel(level);
        ServerPlayer sp = new ServerPlayer(singleplayerServer, singleplayerServer.overworld(), profile);
        var spawn = singleplayerServer.overworld().getSharedSpawnPos();
        sp.moveTo(spawn.getX() + 0.5, spawn.getY(), spawn.getZ() + 0.5, 0, 0);
        singleplayerServer.getPlayerList().placeNewPlayer(ends[1], sp);
        player = new LocalPlayer(this, level, connection, profile);
        player.setId(sp.getId());
        player.setUUID(sp.getUUID());
        player.moveTo(sp.getX(), sp.getY(), sp.getZ(), sp.getYRot(), sp.getXRot());
        level.addEntity(player);
        gameMode = new MultiPlayerGameMode(this, connection);
        setScreen(null);
    }

    /** Leaves the world: the server saves and removes the player, the client forgets its level. */
    public void disconnect() {
        if (singleplayerServer != null) singleplayerServer.halt();
        singleplayerServer = null;
        connection = null;
        level = null;
        player = null;
        gameMode = null;
        hitResult = null;
        setScreen(null);
    }

    public void stop() { running = false; }

    /** One game tick: the server, then the client, then a frame. */
    public void runTick() {
        if (singleplayerServer != null) singleplayerServer.tickServer();
        tick();
        // This stub draws one frame per tick at partial tick 1.0; Minecraft renders frames apart
        // from ticks, interpolating with the current partial tick.
        gameRenderer.render(1.0F);
    }

    public void tick() {
        runAllTasks();
        Console.tick(this);
        if (screen != null) screen.tick();
        if (player != null && level != null) {
            // Reach is fixed here (4.5 for blocks and 3 for entities, 5 for both in creative);
            // Minecraft reads the player's block and entity interaction range attributes.
            hitResult = player.pick(player.isCreative() ? 5.0 : 4.5, 1.0F, false);
            pickEntity(player.isCreative() ? 5.0 : 3.0);
            handleKeybinds();
            player.input.up = options.keyUp.isDown();
            player.input.down = options.keyDown.isDown();
            player.input.left = options.keyLeft.isDown();
            player.input.right = options.keyRight.isDown();
            player.input.jumping = options.keyJump.isDown();
            player.input.shiftKeyDown = options.keyShift.isDown();
            player.tick();
            level.tickEntities();
        }
        // Only the Post event is posted here; NeoForge also posts ClientTickEvent.Pre at the start
        // of the client tick.
        NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
        particleEngine.tick();
        soundManager.tick();
    }

    /**
     * Only chat, use and attack are handled here; Minecraft's handler also covers inventory,
     * hotbar, dropping, swapping hands and perspective, and repeats use while the key is held.
     */
    private void handleKeybinds() {
        if (screen != null) return;
        while (options.keyChat.consumeClick()) setScreen(new net.minecraft.client.gui.screens.ChatScreen(""));
        if (player.isUsingItem()) {
            if (!options.keyUse.isDown()) gameMode.releaseUsingItem(player);
            while (options.keyUse.consumeClick()) {}
            while (options.keyAttack.consumeClick()) {}
        } else {
            while (options.keyUse.consumeClick()) startUseItem();
            while (options.keyAttack.consumeClick()) if (hitResult instanceof EntityHitResult ehr) gameMode.attack(player, ehr.getEntity());
        }
        if (options.keyAttack.isDown() && hitResult instanceof BlockHitResult bhr && hitResult.getType() == HitResult.Type.BLOCK) {
            gameMode.continueDestroyBlock(bhr.getBlockPos(), bhr.getDirection());
        } else if (gameMode != null) {
            gameMode.stopDestroyBlock();
        }
    }

    /** As the game renderer's pick: a pickable entity whose box the view crosses within reach, before the block, is the target. */
    private void pickEntity(double reach) {
        Vec3 eye = player.getEyePosition(), end = eye.add(player.getViewVector(1.0F).scale(reach));
        double best = hitResult.getType() == HitResult.Type.MISS ? reach * reach : hitResult.getLocation().distanceToSqr(eye);
        for (Entity e : level.getEntities(player, new AABB(eye, end).inflate(1.0), e -> !e.isSpectator() && e.isPickable())) {
            Vec3 at = e.getBoundingBox().clip(eye, end).orElse(null);
            if (at != null && at.distanceToSqr(eye) < best) {
                best = at.distanceToSqr(eye);
                hitResult = new EntityHitResult(e, at);
            }
        }
    }

    /**
     * Entity targets are skipped and no use delay is set; Minecraft first tries interacting with a
     * targeted entity and waits four ticks between uses.
     */
    private void startUseItem() {
        for (InteractionHand hand : InteractionHand.values()) {
            if (hitResult instanceof BlockHitResult bhr && hitResult.getType() == HitResult.Type.BLOCK) {
                if (gameMode.useItemOn(player, hand, bhr).consumesAction()) return;
            }
            if (!player.getItemInHand(hand).isEmpty() && gameMode.useItem(player, hand).consumesAction()) return;
        }
    }

    /** The game loop: 20 ticks a second until stopped, then leaves the world. */
    public void run() {
        while (running) {
            long start = System.nanoTime();
            runTick();
            long sleep = 50 - (System.nanoTime() - start) / 1_000_000;
            if (sleep > 0) {
                try {
                    Thread.sleep(sleep);
                } catch (InterruptedException e) {
                    break;
                }
            }
        }
        disconnect();
    }
}
