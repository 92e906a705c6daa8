// Stand-in for Minecraft 1.21.1: net.minecraft.network.protocol.game.ServerboundContainerClosePacket.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;

/**
 * A record with containerId() here; Minecraft's class offers getContainerId().
 */
public record ServerboundContainerClosePacket(int containerId) implements Packet<ServerGamePacketListener> {
    @Override
    public void handle(ServerGamePacketListener listener) { listener.handleContainerClose(this); }
}
