// Stand-in for Minecraft 1.21.1: net.minecraft.network.protocol.game.ClientboundContainerSetSlotPacket (a slot of the player's inventory changed on the server).
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;
import net.minecraft.world.item.ItemStack;

public record ClientboundContainerSetSlotPacket(int containerId, int stateId, int slot, ItemStack item) implements Packet<ClientGamePacketListener> {
    @Override
    public void handle(ClientGamePacketListener listener) { listener.handleContainerSetSlot(this); }
}
