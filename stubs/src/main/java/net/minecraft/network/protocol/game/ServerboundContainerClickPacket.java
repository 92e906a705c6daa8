// Stand-in for Minecraft 1.21.1: net.minecraft.network.protocol.game.ServerboundContainerClickPacket (a click on a slot of the open menu).
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;
import net.minecraft.world.inventory.ClickType;

public record ServerboundContainerClickPacket(int containerId, int slotNum, int buttonNum, ClickType clickType) implements Packet<ServerGamePacketListener> {
    @Override
    public void handle(ServerGamePacketListener listener) { listener.handleContainerClick(this); }
}
