// Stand-in for Minecraft 1.21.1: net.minecraft.server.network.ServerCommonPacketListenerImpl (only the members the mod calls).
package net.minecraft.server.network;

import net.minecraft.network.Connection;
import net.minecraft.network.protocol.Packet;
import net.minecraft.server.MinecraftServer;

public abstract class ServerCommonPacketListenerImpl {
    protected final MinecraftServer server;
    protected final Connection connection;

    protected ServerCommonPacketListenerImpl(MinecraftServer server, Connection connection) {
        this.server = server;
        this.connection = connection;
    }

    public void send(Packet<?> packet) { connection.send(packet); }

    /**
     * Takes no reason in this stub. The game's disconnect takes a Component reason.
     */
    public void disconnect() { connection.disconnect(); }
}
