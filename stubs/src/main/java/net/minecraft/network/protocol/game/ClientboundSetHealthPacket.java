// Stand-in for Minecraft 1.21.1: net.minecraft.network.protocol.game.ClientboundSetHealthPacket (the player's health and hunger for its client).
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;

public record ClientboundSetHealthPacket(float health, int food, float saturation) implements Packet<ClientGamePacketListener> {
    @Override
    public void handle(ClientGamePacketListener listener) { listener.handleSetHealth(this); }
}
