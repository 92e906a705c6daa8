// Stand-in for Minecraft 1.21.1: net.minecraft.network.protocol.common.ClientboundCustomPayloadPacket (a mod payload, sent as its codec's bytes).
package net.minecraft.network.protocol.common;

import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.neoforged.neoforge.network.registration.NetworkRegistry;

public record ClientboundCustomPayloadPacket(CustomPacketPayload payload) implements Packet<ClientGamePacketListener> {
    /**
     * Stores NetworkRegistry.copy's result, not the given payload as Minecraft does.
     */
    public ClientboundCustomPayloadPacket { payload = NetworkRegistry.copy(payload); }

    @Override
    public void handle(ClientGamePacketListener listener) { listener.handleCustomPayload(payload); }
}
