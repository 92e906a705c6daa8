// Stand-in for Minecraft 1.21.1: net.minecraft.network.protocol.game.ClientboundLevelParticlesPacket.
package net.minecraft.network.protocol.game;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.network.protocol.Packet;

public record ClientboundLevelParticlesPacket(ParticleOptions particle, double x, double y, double z, float xDist, float yDist, float zDist, float maxSpeed, int count) implements Packet<ClientGamePacketListener> {
    @Override
    public void handle(ClientGamePacketListener listener) { listener.handleParticleEvent(this); }
}
