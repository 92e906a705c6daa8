// Stand-in for Minecraft 1.21.1: net.minecraft.network.protocol.game.ServerboundMovePlayerPacket, where the client moved its player.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;

public abstract class ServerboundMovePlayerPacket implements Packet<ServerGamePacketListener> {
    protected final double x, y, z;
    protected final float yRot, xRot;
    protected final boolean onGround;

    protected ServerboundMovePlayerPacket(double x, double y, double z, float yRot, float xRot, boolean onGround) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.yRot = yRot;
        this.xRot = xRot;
        this.onGround = onGround;
    }

    public double getX(double fallback) { return x; }
    public double getY(double fallback) { return y; }
    public double getZ(double fallback) { return z; }
    public float getYRot(float fallback) { return yRot; }
    public float getXRot(float fallback) { return xRot; }
    public boolean isOnGround() { return onGround; }

    public static class PosRot extends ServerboundMovePlayerPacket {
        public PosRot(double x, double y, double z, float yRot, float xRot, boolean onGround) {
            super(x, y, z, yRot, xRot, onGround);
        }
    }
}
