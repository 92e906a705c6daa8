// Stand-in for Minecraft 1.21.1: net.minecraft.client.particle.ParticleRenderType (only the members the mod calls).
package net.minecraft.client.particle;

public interface ParticleRenderType {
    ParticleRenderType TERRAIN_SHEET = new ParticleRenderType() {};
    ParticleRenderType PARTICLE_SHEET_OPAQUE = new ParticleRenderType() {};
    ParticleRenderType PARTICLE_SHEET_TRANSLUCENT = new ParticleRenderType() {};
    ParticleRenderType NO_RENDER = new ParticleRenderType() {};
}
