/*
 * A client-only particle that falls under a gravity that grows each tick, slows through drag and
 * shrinks over its short life. It disappears as soon as it lands or loses all horizontal motion.
 * Sometimes it leaves a small yellow dust puff as it goes. The nested Factory builds one from the
 * spawn position and velocity, each with a sprite picked from the shared sprite set.
 */
package pgc.toilet.real.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.SimpleParticleType;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

import org.joml.Vector3f;

@OnlyIn(Dist.CLIENT)
public class HoneyLineParticle extends TextureSheetParticle {

    protected HoneyLineParticle(ClientLevel level, double x, double y, double z, double velX, double velY, double velZ, SpriteSet spriteProvider) {
        super(level, x, y, z, velX, velY, velZ);
        this.hasPhysics = true;
        this.xd = velX;
        this.yd = velY;
        this.zd = velZ;
        this.quadSize = 0.036F;
        // Lifetime is 18 to 23 ticks, since Math.random()*6 truncates to 0..5.
        this.lifetime = 18 + (int) (Math.random() * 6.0); // Short trail of about one second
        this.pickSprite(spriteProvider);
    }

    @Override
    public ParticleRenderType getRenderType() {
        return ParticleRenderType.PARTICLE_SHEET_OPAQUE;
    }

    @Override
    public void tick() {
        this.xo = this.x;
        this.yo = this.y;
        this.zo = this.z;

        // The check uses age before the increment, so the particle lives until age passes
        // lifetime.
        if (this.age++ >= this.lifetime) {
            this.remove();
            return;
        }

        // The pull grows with age, for example 0.031 at age 1 and 0.058 at age 10, which makes the
        // fall speed up.
        double gravity = 0.028 + this.age * 0.003;
        this.yd -= gravity;

        this.move(this.xd, this.yd, this.zd);

        float progress = (float) this.age / this.lifetime;
        // Size shrinks linearly from 0.036 to about 0.0198 at the end of life, with 0.016 as a
        // lower bound.
        this.quadSize = Math.max(0.016F, 0.036F * (1.0F - progress * 0.45F));

        // move() sets xd or zd to zero when the particle hits something sideways. A particle
        // spawned with no horizontal speed is also removed from its second tick on.
        if (this.onGround || (this.age > 1 && this.xd == 0.0 && this.zd == 0.0)) {
            // Only after age 2, with an 8% chance, it spawns a small upward-drifting dust puff
            // just above its landing point.
            if (this.age > 2 && Math.random() < 0.08) {
                this.level.addParticle(
                        new DustParticleOptions(new Vector3f(0.95F, 0.85F, 0.15F), 0.5F),
                        this.x, this.y + 0.02, this.z,
                        (Math.random() - 0.5) * 0.05, Math.random() * 0.04 + 0.01, (Math.random() - 0.5) * 0.05
                );
            }
            this.remove();
            return;
        }

        // Drag is applied only on ticks the particle survives. It is stronger sideways (0.97) than
        // vertically (0.985).
        this.xd *= 0.97;
        this.yd *= 0.985;
        this.zd *= 0.97;
    }

    @OnlyIn(Dist.CLIENT)
    public static class Factory implements ParticleProvider<SimpleParticleType> {
        private final SpriteSet spriteProvider;

        public Factory(SpriteSet spriteProvider) {
            this.spriteProvider = spriteProvider;
        }

        @Override
        public Particle createParticle(SimpleParticleType defaultParticleType, ClientLevel clientLevel, double x, double y, double z, double vX, double vY, double vZ) {
            // Each particle receives the same sprite set and picks its own sprite from it in the
            // constructor.
            return new HoneyLineParticle(clientLevel, x, y, z, vX, vY, vZ, this.spriteProvider);
        }
    }
}
