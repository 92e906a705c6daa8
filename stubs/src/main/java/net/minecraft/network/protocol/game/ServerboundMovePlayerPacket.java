// Stand-in for Minecraft 1.21.1: net.minecraft.network.protocol.game.ServerboundMovePlayerPacket.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;

public record ServerboundMovePlayerPacket(double x, double y, double z, float yRot, float xRot, boolean shiftKeyDown, boolean onGround) implements Packet<ServerGamePacketListener> {
    @Override
    public void handle(ServerGamePacketListener listener) { listener.handleMovePlayer(this); }
}
