// Stand-in for Minecraft 1.21.1: net.minecraft.network.protocol.game.ClientboundOpenScreenPacket (the server opened a menu; the stand-in's only menu is the brewing stand's).
package net.minecraft.network.protocol.game;

import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;

public record ClientboundOpenScreenPacket(int containerId, Component title) implements Packet<ClientGamePacketListener> {
    @Override
    public void handle(ClientGamePacketListener listener) { listener.handleOpenScreen(this); }
}
