// Stand-in for Minecraft 1.21.1: net.minecraft.client.particle.Particle (only the members the mod calls).
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;

public abstract class Particle {
    protected final ClientLevel level;
    protected double xo, yo, zo;
    protected double x, y, z;
    protected double xd, yd, zd;
    protected boolean onGround;
    protected boolean hasPhysics = true;
    protected int age;
    protected int lifetime;
    protected float gravity;
    private boolean removed;

    protected Particle(ClientLevel level, double x, double y, double z) {
        this.level = level;
        setPos(x, y, z);
        xo = x; yo = y; zo = z;
        lifetime = (int) (4.0F / ((float) Math.random() * 0.9F + 0.1F));
    }

    protected Particle(ClientLevel level, double x, double y, double z, double xd, double yd, double zd) {
        this(level, x, y, z);
        // The random push is not rescaled here, while Minecraft's Particle then rescales the
        // velocity to a random speed and adds 0.1 upward.
        this.xd = xd + (Math.random() * 2 - 1) * 0.4;
        this.yd = yd + (Math.random() * 2 - 1) * 0.4;
        this.zd = zd + (Math.random() * 2 - 1) * 0.4;
    }

    public void setPos(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }

    public void tick() {
        xo = x; yo = y; zo = z;
        if (age++ >= lifetime) {
            remove();
            return;
        }
        yd -= 0.04 * gravity;
        move(xd, yd, zd);
        xd *= 0.98; yd *= 0.98; zd *= 0.98;
    }

    private boolean blocked(double x, double y, double z) {
        // Any non-air block stops the particle's centre point here, while Minecraft's Particle
        // collides its bounding box with block collision shapes.
        return !level.getBlockState(BlockPos.containing(x, y, z)).isAir();
    }

    public void move(double dx, double dy, double dz) {
        if (hasPhysics) {
            if (dy != 0 && blocked(x, y + dy, z)) {
                onGround = dy < 0;
                dy = 0;
                yd = 0;
            } else onGround = false;
            if (dx != 0 && blocked(x + dx, y + dy, z)) { dx = 0; xd = 0; }
            if (dz != 0 && blocked(x + dx, y + dy, z + dz)) { dz = 0; zd = 0; }
        }
        setPos(x + dx, y + dy, z + dz);
    }

    public void remove() { removed = true; }

    public boolean isAlive() { return !removed; }

    public double getX() { return x; }

    public double getY() { return y; }

    public double getZ() { return z; }

    public abstract ParticleRenderType getRenderType();

    public String toString() {
        return getClass().getSimpleName() + String.format("[%.2f, %.2f, %.2f] age %d/%d", x, y, z, age, lifetime);
    }
}
