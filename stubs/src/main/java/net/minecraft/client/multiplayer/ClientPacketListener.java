// Stand-in for Minecraft 1.21.1: net.minecraft.client.multiplayer.ClientPacketListener (only the members the mod calls).
package net.minecraft.client.multiplayer;

import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import com.mojang.authlib.GameProfile;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.RemotePlayer;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.network.Connection;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.network.protocol.game.*;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.GameType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.NetworkRegistry;

public class ClientPacketListener extends ClientCommonPacketListenerImpl implements ClientGamePacketListener, IPayloadContext {
    private ClientLevel level;

    public ClientPacketListener(Minecraft minecraft, Connection connection) {
        super(minecraft, connection);
        connection.setListener(this, minecraft);
    }

    public void setLevel(ClientLevel level) { this.level = level; }
    public ClientLevel getLevel() { return level; }

    public void sendCommand(String command) { send(new ServerboundChatCommandPacket(command)); }

    @Override public Player player() { return minecraft.player; }

    @Override
    public CompletableFuture<Void> enqueueWork(Runnable task) { return CompletableFuture.runAsync(task, minecraft); }

    @Override public void handleCustomPayload(CustomPacketPayload payload) { NetworkRegistry.handle(payload, this); }

    @Override
    public void handleSystemChat(ClientboundSystemChatPacket packet) {
        if (packet.overlay()) minecraft.gui.setOverlayMessage(packet.content(), false);
        else minecraft.gui.getChat().addMessage(packet.content());
    }

    /**
     * The block is set directly with flags 19, while Minecraft's listener goes through
     * setServerVerifiedBlockState, which respects pending client predictions.
     */
    @Override public void handleBlockUpdate(ClientboundBlockUpdatePacket packet) { level.setBlock(packet.pos(), packet.blockState(), 19); }

    @Override
    public void handleBlockEntityData(ClientboundBlockEntityDataPacket packet) {
        BlockEntity be = level.getBlockEntity(packet.pos());
        if (be != null && packet.tag() != null) be.handleUpdateTag(packet.tag(), level.registryAccess());
    }

    @Override
    public void handleSoundEvent(ClientboundSoundPacket p) {
        minecraft.getSoundManager().play(new SimpleSoundInstance(p.sound.value(), p.source, p.volume, p.pitch, RandomSource.create(p.seed), p.x, p.y, p.z));
    }

    @Override
    public void handleStopSoundEvent(ClientboundStopSoundPacket p) {
        for (var s : minecraft.getSoundManager().getPlaying()) {
            if ((p.name() == null || p.name().equals(s.getLocation())) && (p.source() == null || p.source() == s.getSource())) minecraft.getSoundManager().stop(s);
        }
    }

    @Override
    public void handleParticleEvent(ClientboundLevelParticlesPacket p) {
        RandomSource r = level.getRandom();
        if (p.count() == 0) {
            level.addParticle(p.particle(), p.x(), p.y(), p.z(), p.maxSpeed() * p.xDist(), p.maxSpeed() * p.yDist(), p.maxSpeed() * p.zDist());
            return;
        }
        for (int i = 0; i < p.count(); i++) {
            level.addParticle(p.particle(), p.x() + r.nextGaussian() * p.xDist(), p.y() + r.nextGaussian() * p.yDist(), p.z() + r.nextGaussian() * p.zDist(),
                    r.nextGaussian() * p.maxSpeed(), r.nextGaussian() * p.maxSpeed(), r.nextGaussian() * p.maxSpeed());
        }
    }

    @Override
    public void handleEntityUpdate(ClientboundEntityUpdatePacket p) {
        Entity e = level.getEntity(p.id());
        if (e == null) {
            e = p.type() == EntityType.PLAYER ? new RemotePlayer(level, new GameProfile(p.uuid(), "")) : p.type().create(level);
            if (e == null) return;
            if (p.data() != null) e.load(p.data());
            e.setId(p.id());
            e.setUUID(p.uuid());
            level.addEntity(e);
        }
        e.moveTo(p.x(), p.y(), p.z(), p.yRot(), p.xRot());
        if (e == minecraft.player) send(new ServerboundMovePlayerPacket.PosRot(p.x(), p.y(), p.z(), p.yRot(), p.xRot(), e.onGround()));
        e.setDeltaMovement(p.deltaMovement());
        e.setShiftKeyDown(p.shiftKeyDown());
        Entity vehicle = p.vehicle() < 0 ? null : level.getEntity(p.vehicle());
        if (vehicle != e.getVehicle()) {
            if (e.isPassenger()) e.stopRiding();
            if (vehicle != null) e.startRiding(vehicle, true);
        }
        // The own player moved by the server answers with where it now is, as after a teleport.
        if (e == minecraft.player && !e.isPassenger()) send(new ServerboundMovePlayerPacket.PosRot(e.getX(), e.getY(), e.getZ(), e.getYRot(), e.getXRot(), e.onGround()));
    }

    @Override
    public void handleRemoveEntities(ClientboundRemoveEntitiesPacket p) {
        // The own player's id is skipped here, while Minecraft's listener removes every listed id.
        for (int id : p.entityIds()) if (minecraft.player == null || id != minecraft.player.getId()) level.removeEntity(id, Entity.RemovalReason.DISCARDED);
    }

    @Override
    public void handleGameEvent(ClientboundGameEventPacket p) {
        // Only the game mode change is handled here, while Minecraft's listener also acts on the
        // other game events, such as rain changes.
        if (p.getEvent().equals(ClientboundGameEventPacket.CHANGE_GAME_MODE)) minecraft.gameMode.setLocalMode(GameType.byId((int) p.getParam()));
    }

    @Override
    public void handleUpdateMobEffect(ClientboundUpdateMobEffectPacket p) {
        if (level.getEntity(p.getEntityId()) instanceof LivingEntity e) {
            e.forceAddEffect(new MobEffectInstance(p.getEffect(), p.getEffectDurationTicks(), p.getEffectAmplifier(), p.isEffectAmbient(), p.isEffectVisible(), p.effectShowsIcon()), null);
        }
    }

    @Override
    public void handleRemoveMobEffect(ClientboundRemoveMobEffectPacket p) {
        if (level.getEntity(p.entityId()) instanceof LivingEntity e) e.removeEffect(p.effect());
    }

    @Override
    public void handleContainerSetSlot(ClientboundContainerSetSlotPacket p) {
        if (minecraft.player == null) return;
        var menu = minecraft.player.containerMenu;
        // Container id 0 writes straight to the inventory index equal to the slot here, while
        // Minecraft's listener puts it into the player's inventory menu, whose slot numbers differ
        // from inventory indices, and uses id -2 for direct inventory slots.
        if (p.containerId() == -1) menu.setCarried(p.item().copy());
        else if (p.containerId() == 0) minecraft.player.getInventory().setItem(p.slot(), p.item().copy());
        else if (p.containerId() == menu.containerId) menu.setItem(p.slot(), p.stateId(), p.item().copy());
    }

    @Override
    public void handleSetEntityData(ClientboundSetEntityDataPacket p) {
        Entity e = level.getEntity(p.id());
        if (e != null) e.getEntityData().assignValues(p.packedItems());
    }

    @Override
    public void handleSetHealth(ClientboundSetHealthPacket p) {
        if (minecraft.player == null) return;
        minecraft.player.setHealth(p.health());
        minecraft.player.getFoodData().setFoodLevel(p.food());
        minecraft.player.getFoodData().setSaturation(p.saturation());
    }

    /** The server opened a menu (a brewing stand's): a client copy of it, filled by the slot packets that follow. */
    @Override
    public void handleOpenScreen(ClientboundOpenScreenPacket p) {
        // Every menu opened here becomes a brewing stand menu and screen whatever its type, while
        // Minecraft's listener builds the screen for the packet's menu type.
        var inventory = minecraft.player.getInventory();
        var menu = new net.minecraft.world.inventory.BrewingStandMenu(p.containerId(), inventory, new net.minecraft.world.SimpleContainer(5), new net.minecraft.world.inventory.SimpleContainerData(2));
        minecraft.player.containerMenu = menu;
        minecraft.setScreen(new net.minecraft.client.gui.screens.inventory.BrewingStandScreen(menu, inventory, p.title()));
    }
}
