// Stand-in for NeoForge: net.neoforged.neoforge.network.PacketDistributor (only the members the mod calls).
package net.neoforged.neoforge.network;

import net.minecraft.client.Minecraft;
import net.minecraft.network.protocol.common.ClientboundCustomPayloadPacket;
import net.minecraft.network.protocol.common.ServerboundCustomPayloadPacket;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;

public final class PacketDistributor {
    private PacketDistributor() {}

    public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload, CustomPacketPayload... payloads) {
        if (player.connection == null) return;
        player.connection.send(new ClientboundCustomPayloadPacket(payload));
        // Extra payloads go out as separate packets here, while NeoForge sends several payloads
        // together as one bundle packet.
        for (CustomPacketPayload p : payloads) player.connection.send(new ClientboundCustomPayloadPacket(p));
    }

    public static void sendToServer(CustomPacketPayload payload, CustomPacketPayload... payloads) {
        var connection = Minecraft.getInstance().getConnection();
        if (connection == null) return;
        connection.send(new ServerboundCustomPayloadPacket(payload));
        for (CustomPacketPayload p : payloads) connection.send(new ServerboundCustomPayloadPacket(p));
    }
}
