// Stand-in for Minecraft 1.21.1: net.minecraft.network.protocol.game.ServerboundChatCommandPacket.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;

public record ServerboundChatCommandPacket(String command) implements Packet<ServerGamePacketListener> {
    @Override
    public void handle(ServerGamePacketListener listener) { listener.handleChatCommand(this); }
}
