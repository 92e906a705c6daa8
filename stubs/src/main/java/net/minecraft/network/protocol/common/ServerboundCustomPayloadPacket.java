// Stand-in for Minecraft 1.21.1: net.minecraft.network.protocol.common.ServerboundCustomPayloadPacket (a mod payload, sent as its codec's bytes).
package net.minecraft.network.protocol.common;

import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.network.protocol.game.ServerGamePacketListener;
import net.neoforged.neoforge.network.registration.NetworkRegistry;

public record ServerboundCustomPayloadPacket(CustomPacketPayload payload) implements Packet<ServerGamePacketListener> {
    /**
     * Stores NetworkRegistry.copy's result, not the given payload as Minecraft does.
     */
    public ServerboundCustomPayloadPacket { payload = NetworkRegistry.copy(payload); }

    @Override
    public void handle(ServerGamePacketListener listener) { listener.handleCustomPayload(payload); }
}
