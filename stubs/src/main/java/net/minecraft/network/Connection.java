// Stand-in for Minecraft 1.21.1: net.minecraft.network.Connection (an in-memory pair: what one end sends is handled on the other side's game thread, on its next tick).
package net.minecraft.network;

import java.util.concurrent.Executor;
import net.minecraft.network.protocol.Packet;

public class Connection {
    private Connection other;
    private PacketListener listener;
    private Executor executor;
    private boolean connected = true;

    /** Two connected ends: [0] the client's, [1] the server's. */
    public static Connection[] pair() {
        Connection a = new Connection(), b = new Connection();
        a.other = b;
        b.other = a;
        return new Connection[] {a, b};
    }

    public void setListener(PacketListener listener, Executor executor) {
        this.listener = listener;
        this.executor = executor;
    }

    public PacketListener getPacketListener() { return listener; }

    public boolean isConnected() { return connected; }

    public void disconnect() { connected = other.connected = false; }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void send(Packet<?> packet) {
        Connection to = other;
        if (!connected || to.listener == null) return;
        to.executor.execute(() -> {
            if (to.connected) ((Packet) packet).handle(to.listener);
        });
    }
}
