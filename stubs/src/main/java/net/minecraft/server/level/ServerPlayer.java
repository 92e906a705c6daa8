// Stand-in for Minecraft 1.21.1: net.minecraft.server.level.ServerPlayer (only the members the mod calls).
package net.minecraft.server.level;

import com.mojang.authlib.GameProfile;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundGameEventPacket;
import net.minecraft.network.protocol.game.ClientboundRemoveMobEffectPacket;
import net.minecraft.network.protocol.game.ClientboundSetHealthPacket;
import net.minecraft.network.protocol.game.ClientboundSystemChatPacket;
import net.minecraft.network.protocol.game.ClientboundUpdateMobEffectPacket;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;

/** The server's copy of a player. Its client moves it (through the connection); messages, effects and game mode go to that client. */
public class ServerPlayer extends Player {
    public ServerGamePacketListenerImpl connection;
    public final MinecraftServer server;
    public final ServerPlayerGameMode gameMode;
    private int lastSentFood = -1;
    private float lastSentSaturation = -1;

    public ServerPlayer(MinecraftServer server, ServerLevel level, GameProfile profile) {
        // In this stub the player starts at the origin with yaw 0. The game starts it at the
        // level's shared spawn position and angle.
        super(level, new BlockPos(0, 0, 0), 0.0F, profile);
        this.server = server;
        this.gameMode = new ServerPlayerGameMode(this);
    }

    public MinecraftServer getServer() { return server; }
    public ServerLevel serverLevel() { return (ServerLevel) level(); }
    @Override public boolean isCreative() { return gameMode.getGameModeForPlayer() == GameType.CREATIVE; }
    @Override public boolean isSpectator() { return gameMode.getGameModeForPlayer() == GameType.SPECTATOR; }
    @Override public boolean isControlledByLocalInstance() { return false; }

    public boolean setGameMode(GameType type) {
        if (!gameMode.changeGameModeForPlayer(type)) return false;
        send(new ClientboundGameEventPacket(ClientboundGameEventPacket.CHANGE_GAME_MODE, type.getId()));
        // No game-mode change event is posted in this stub. In NeoForge's game,
        // PlayerChangeGameModeEvent is posted first and can cancel the change.
        if (type == GameType.SPECTATOR) stopRiding();
        return true;
    }

    private void send(net.minecraft.network.protocol.Packet<?> packet) {
        if (connection != null) connection.send(packet);
    }

    @Override
    public void tick() {
        gameMode.tick();
        super.tick();
        // In this stub a change of health alone sends nothing, and any change of saturation does.
        // The game resends when health or food changes, or when saturation reaches or leaves zero.
        if (foodData.getFoodLevel() != lastSentFood || foodData.getSaturationLevel() != lastSentSaturation) {
            lastSentFood = foodData.getFoodLevel();
            lastSentSaturation = foodData.getSaturationLevel();
            send(new ClientboundSetHealthPacket(getHealth(), lastSentFood, lastSentSaturation));
        }
    }

    @Override public void sendSystemMessage(Component message) { sendSystemMessage(message, false); }
    public void sendSystemMessage(Component message, boolean overlay) { send(new ClientboundSystemChatPacket(message, overlay)); }
    @Override public void displayClientMessage(Component message, boolean actionBar) { sendSystemMessage(message, actionBar); }

    @Override
    public void teleportTo(double x, double y, double z) {
        moveTo(x, y, z);
        if (connection != null) connection.teleport(x, y, z, getYRot(), getXRot());
    }

    /**
     * The level argument is ignored in this stub. The game moves the player to that level when it
     * differs.
     */
    public void teleportTo(ServerLevel level, double x, double y, double z, float yRot, float xRot) {
        setYRot(yRot);
        setXRot(xRot);
        teleportTo(x, y, z);
    }

    @Override
    protected void onEffectAdded(MobEffectInstance effect, Entity source) {
        super.onEffectAdded(effect, source);
        send(new ClientboundUpdateMobEffectPacket(getId(), effect, true));
    }

    @Override
    protected void onEffectUpdated(MobEffectInstance effect, boolean reapply, Entity source) {
        super.onEffectUpdated(effect, reapply, source);
        send(new ClientboundUpdateMobEffectPacket(getId(), effect, false));
    }

    @Override
    protected void onEffectRemoved(MobEffectInstance effect) {
        super.onEffectRemoved(effect);
        send(new ClientboundRemoveMobEffectPacket(getId(), effect.getEffect()));
    }

    /** After LivingDeathEvent the player respawns where it is: full health, no effects, no fire. */
    @Override
    protected void afterDeath() {
        // In the game a dead player stays dead until its client asks to respawn, and a new
        // ServerPlayer replaces it. This stub revives the same object in place.
        removeAllEffects();
        clearFire();
        setAirSupply(getMaxAirSupply());
        setHealth(getMaxHealth());
        dead = false;
        sendSystemMessage(Component.literal(getGameProfile().getName() + " died"));
    }

    @Override
    public void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        // Only the current mode is written in this stub. The game also writes
        // previousPlayerGameType.
        tag.putInt("playerGameType", gameMode.getGameModeForPlayer().getId());
    }

    @Override
    public void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        if (tag.contains("playerGameType")) gameMode.changeGameModeForPlayer(GameType.byId(tag.getInt("playerGameType")));
    }

    private int containerCounter;

    /** Opens the provider's menu here and tells the client to show it. */
    @Override
    public java.util.OptionalInt openMenu(net.minecraft.world.MenuProvider provider) {
        if (containerMenu != inventoryMenu) doCloseContainer();
        containerCounter = containerCounter % 100 + 1;
        containerMenu = provider.createMenu(containerCounter, getInventory(), this);
        send(new net.minecraft.network.protocol.game.ClientboundOpenScreenPacket(containerCounter, provider.getDisplayName()));
        return java.util.OptionalInt.of(containerCounter);
    }

    public void doCloseContainer() {
        containerMenu.removed(this);
        containerMenu = inventoryMenu;
    }
}
