// Stand-in for Minecraft 1.21.1: net.minecraft.server.level.ServerLevel (only the members the mod calls).
package net.minecraft.server.level;

import java.util.*;
import java.util.function.BooleanSupplier;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.network.protocol.game.ClientboundSoundPacket;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.alchemy.PotionBrewing;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

/**
 * The server's flat world. What the clients must hear of is handed over as the game's packets
 * would carry it: sounds as ClientboundSoundPacket to each player in range; changed block
 * positions collect in blockChanges and particle bursts in particleBursts, for the connection
 * to send (and clear) each tick.
 */
public class ServerLevel extends Level {
    private final MinecraftServer server;
    public final Set<BlockPos> blockChanges = new LinkedHashSet<>();
    public final List<ParticleBurst> particleBursts = new ArrayList<>();

    /** What a ClientboundLevelParticlesPacket carries. */
    public record ParticleBurst(ParticleOptions options, boolean overrideLimiter, double x, double y, double z,
            double xDist, double yDist, double zDist, double speed, int count) {
    }

    public ServerLevel(MinecraftServer server) {
        super(false);
        this.server = server;
        this.potionBrewing = PotionBrewing.bootstrap(registryAccess());
    }
    public MinecraftServer getServer() { return server; }
    /** Where players appear: on the floor, whose top is y 0. */
    public BlockPos getSharedSpawnPos() { return BlockPos.ZERO; }

    /** One tick of level work: time, then every entity's tick. */
    public void tick(BooleanSupplier hasTimeLeft) {
        gameTime++;
        dayTime++;
        tickEntities();
        tickBlockEntities();
    }
    public void setWeatherParameters(int clearTime, int weatherTime, boolean raining, boolean thundering) { setRainLevel(raining ? 1.0F : 0.0F); }

    public void addNewPlayer(ServerPlayer player) { addFreshEntity(player); }
    public void removePlayerImmediately(ServerPlayer player, Entity.RemovalReason reason) { player.remove(reason); }
    public Entity getEntity(UUID id) {
        for (Entity e : getAllEntities()) if (e.getUUID().equals(id)) return e;
        return null;
    }
    public List<ServerPlayer> players() {
        List<ServerPlayer> out = new ArrayList<>();
        for (Entity e : getAllEntities()) if (e instanceof ServerPlayer p && !p.isRemoved()) out.add(p);
        return out;
    }
    @Override
    public void sendBlockUpdated(BlockPos pos, BlockState oldState, BlockState newState, int flags) { blockChanges.add(pos); }
    public <T extends ParticleOptions> int sendParticles(T options, double x, double y, double z, int count, double xDist, double yDist, double zDist, double speed) {
        particleBursts.add(new ParticleBurst(options, false, x, y, z, xDist, yDist, zDist, speed, count));
        return players().size();
    }
    @Override
    public void playSeededSound(Player except, double x, double y, double z, Holder<SoundEvent> sound, SoundSource source, float volume, float pitch, long seed) {
        double range = sound.value().getRange(volume);
        for (ServerPlayer p : players()) {
            if (p != except && p.connection != null && p.distanceToSqr(x, y, z) < range * range)
                p.connection.send(new ClientboundSoundPacket(sound, source, x, y, z, volume, pitch, seed));
        }
    }
}
