// Stand-in for Minecraft 1.21.1: net.minecraft.network.protocol.game.ServerboundSetCarriedItemPacket (the hotbar slot the client selected).
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;

public class ServerboundSetCarriedItemPacket implements Packet<ServerGamePacketListener> {
    private final int slot;

    public ServerboundSetCarriedItemPacket(int slot) { this.slot = slot; }

    public int getSlot() { return slot; }

    @Override
    public void handle(ServerGamePacketListener listener) { listener.handleSetCarriedItem(this); }
}
