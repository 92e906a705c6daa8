// Stand-in for Minecraft 1.21.1: net.minecraft.server.players.PlayerList (only the members the mod calls).
package net.minecraft.server.players;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import com.mojang.authlib.GameProfile;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtAccounter;
import net.minecraft.nbt.NbtIo;
import net.minecraft.core.BlockPos;
import net.minecraft.network.Connection;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientboundBlockUpdatePacket;
import net.minecraft.network.protocol.game.ClientboundLevelParticlesPacket;
import net.minecraft.network.protocol.game.ClientboundSetEntityDataPacket;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundGameEventPacket;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

public abstract class PlayerList {
    private final MinecraftServer server;
    private final List<ServerPlayer> players = new ArrayList<>();
    private final Set<UUID> ops = new HashSet<>();

    protected PlayerList(MinecraftServer server) { this.server = server; }

    /** The player joins: saved data read back, connection set, added to the level, PlayerLoggedInEvent. */
    public void placeNewPlayer(Connection connection, ServerPlayer player) {
        load(player);
        player.connection = new ServerGamePacketListenerImpl(server, connection, player);
        player.connection.send(new ClientboundGameEventPacket(ClientboundGameEventPacket.CHANGE_GAME_MODE, player.gameMode.getGameModeForPlayer().getId()));
        // In this stub every joining player becomes an operator. The game takes operators from its
        // ops.json list.
        ops.add(player.getUUID());
        players.add(player);
        server.overworld().addNewPlayer(player);
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
    }

    private File dataFile(ServerPlayer player) { return new File(server.getWorldPath(), "playerdata/" + player.getUUID() + ".dat"); }

    public CompoundTag load(ServerPlayer player) {
        File file = dataFile(player);
        if (!file.isFile()) return null;
        try {
            CompoundTag tag = NbtIo.readCompressed(file.toPath(), NbtAccounter.unlimitedHeap());
            player.load(tag);
            return tag;
        } catch (Exception e) {
            System.err.println("Failed to load player data for " + player.getUUID() + ": " + e);
            return null;
        }
    }

    protected void save(ServerPlayer player) {
        File file = dataFile(player);
        try {
            file.getParentFile().mkdirs();
            NbtIo.writeCompressed(player.saveWithoutId(new CompoundTag()), file.toPath());
        } catch (Exception e) {
            System.err.println("Failed to save player data for " + player.getUUID() + ": " + e);
        }
    }

    public void saveAll() { players.forEach(this::save); }

    /** The player leaves: PlayerLoggedOutEvent, data saved, out of the level and the list. */
    public void remove(ServerPlayer player) {
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
        save(player);
        if (player.isPassenger()) player.stopRiding();
        server.overworld().removePlayerImmediately(player, Entity.RemovalReason.UNLOADED_WITH_PLAYER);
        players.remove(player);
        if (player.connection != null) player.connection.disconnect();
    }

    /** Sends the level's changed blocks (with their block entities' update packets) and particle bursts, each connection's own updates, then changed synched entity data. */
    public void tick() {
        ServerLevel level = server.overworld();
        for (BlockPos pos : level.blockChanges) {
            var update = new ClientboundBlockUpdatePacket(pos, level.getBlockState(pos));
            BlockEntity be = level.getBlockEntity(pos);
            Packet<?> data = be == null ? null : be.getUpdatePacket();
            for (ServerPlayer p : players) {
                p.connection.send(update);
                if (data != null) p.connection.send(data);
            }
        }
        level.blockChanges.clear();
        for (ServerLevel.ParticleBurst b : level.particleBursts) {
            var packet = new ClientboundLevelParticlesPacket(b.options(), b.x(), b.y(), b.z(), (float) b.xDist(), (float) b.yDist(), (float) b.zDist(), (float) b.speed(), b.count());
            for (ServerPlayer p : players) if (p.distanceToSqr(b.x(), b.y(), b.z()) < (b.overrideLimiter() ? 512 * 512 : 32 * 32)) p.connection.send(packet);
        }
        level.particleBursts.clear();
        List.copyOf(players).forEach(p -> p.connection.tick());
        for (Entity e : level.getAllEntities()) {
            var values = e.getEntityData().packDirty();
            if (values != null) for (ServerPlayer p : players) p.connection.send(new ClientboundSetEntityDataPacket(e.getId(), values));
        }
    }

    public ServerPlayer getPlayer(UUID id) {
        for (ServerPlayer p : players) if (p.getUUID().equals(id)) return p;
        return null;
    }

    public List<ServerPlayer> getPlayers() { return players; }

    public void op(GameProfile profile) { ops.add(profile.getId()); }

    public boolean isOp(GameProfile profile) { return ops.contains(profile.getId()); }

    /**
     * In this stub the overlay flag is ignored, so every message goes to chat. The game shows
     * overlay messages above the hotbar.
     */
    public void broadcastSystemMessage(Component message, boolean overlay) { players.forEach(p -> p.sendSystemMessage(message)); }
}
