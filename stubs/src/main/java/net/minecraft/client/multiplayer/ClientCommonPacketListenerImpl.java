// Stand-in for Minecraft 1.21.1: net.minecraft.client.multiplayer.ClientCommonPacketListenerImpl (only the members the mod calls).
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.network.Connection;
import net.minecraft.network.protocol.Packet;

public abstract class ClientCommonPacketListenerImpl {
    protected final Minecraft minecraft;
    protected final Connection connection;

    /**
     * Unlike Minecraft's, this constructor takes no CommonListenerCookie.
     */
    protected ClientCommonPacketListenerImpl(Minecraft minecraft, Connection connection) {
        this.minecraft = minecraft;
        this.connection = connection;
    }

    public void send(Packet<?> packet) { connection.send(packet); }

    public Connection getConnection() { return connection; }
}
