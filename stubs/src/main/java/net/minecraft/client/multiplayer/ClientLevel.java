// Stand-in for Minecraft 1.21.1: net.minecraft.client.multiplayer.ClientLevel (only the members the mod calls).
package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    private final Map<Integer, Entity> entities = new LinkedHashMap<>();
    public final ClientPacketListener connection;

    public ClientLevel(ClientPacketListener connection) {
        super(true);
        this.connection = connection;
    }

    public void addEntity(Entity entity) { entities.put(entity.getId(), entity); }

    public void removeEntity(int id, Entity.RemovalReason reason) {
        Entity e = entities.remove(id);
        if (e != null) e.setRemoved(reason);
    }

    public Entity getEntity(int id) { return entities.get(id); }

    @Override
    public Iterable<Entity> getAllEntities() { return List.copyOf(entities.values()); }

    public Iterable<Entity> entitiesForRendering() { return entities.values(); }

    public List<? extends Player> players() {
        List<Player> players = new ArrayList<>();
        for (Entity e : entities.values()) if (e instanceof Player p) players.add(p);
        return players;
    }

    /** Ticks the client copies (the local player is ticked by Minecraft.tick). */
    public void tickEntities() {
        // Passengers are ticked directly here, while Minecraft's ClientLevel skips them and ticks
        // them through their vehicle.
        for (Entity e : List.copyOf(entities.values())) if (!(e instanceof net.minecraft.client.player.LocalPlayer)) e.tick();
    }

    /** Spawns the particle through the particle engine's provider for its type. */
    @Override
    public void addParticle(net.minecraft.core.particles.ParticleOptions options, double x, double y, double z, double dx, double dy, double dz) {
        // Goes straight to the particle engine, skipping the distance and particle-setting checks
        // that Minecraft's ClientLevel applies through the level renderer.
        Minecraft.getInstance().particleEngine.createParticle(options, x, y, z, dx, dy, dz);
    }

    /** Plays what the own player causes here (the server sends it to everyone else). */
    @Override
    public void playSeededSound(Player except, double x, double y, double z, net.minecraft.core.Holder<net.minecraft.sounds.SoundEvent> sound, net.minecraft.sounds.SoundSource source, float volume, float pitch, long seed) {
        Minecraft mc = Minecraft.getInstance();
        if (except != null && except == mc.player)
            mc.getSoundManager().play(new net.minecraft.client.resources.sounds.SimpleSoundInstance(sound.value(), source, volume, pitch, net.minecraft.util.RandomSource.create(seed), x, y, z));
    }

    @Override
    public void disconnect() { Minecraft.getInstance().disconnect(); }
}
