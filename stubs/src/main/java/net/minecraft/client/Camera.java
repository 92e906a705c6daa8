// Stand-in for Minecraft 1.21.1: net.minecraft.client.Camera (only the members the mod calls).
package net.minecraft.client;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.phys.Vec3;

public class Camera {
    private Vec3 position = new Vec3(0, 0, 0);
    private float xRot;
    private float yRot;
    private Entity entity;
    private boolean detached;
    private BlockGetter level;

    public Camera() {}

    /**
     * partialTick is ignored and a detached camera always sits 4 blocks back; Minecraft
     * interpolates the view and pulls the camera in before blocks.
     */
    public void setup(BlockGetter level, Entity entity, boolean detached, boolean mirrored, float partialTick) {
        this.level = level;
        this.entity = entity;
        this.detached = detached;
        setRotation(entity.getYRot() + (mirrored ? 180 : 0), mirrored ? -entity.getXRot() : entity.getXRot());
        double eye = entity instanceof Player p ? (p.isShiftKeyDown() ? 1.27 : 1.62) : 0.5;
        setPosition(entity.position().add(0, eye, 0));
        if (detached) setPosition(position.add(Vec3.directionFromRotation(xRot, yRot).scale(-4)));
    }

    protected void setRotation(float yRot, float xRot) {
        this.yRot = yRot;
        this.xRot = xRot;
    }

    protected void setPosition(Vec3 pos) { this.position = pos; }

    public Vec3 getPosition() { return position; }

    public float getXRot() { return xRot; }

    public float getYRot() { return yRot; }

    public Entity getEntity() { return entity; }

    public boolean isDetached() { return detached; }

    public BlockGetter getLevel() { return level; }
}
