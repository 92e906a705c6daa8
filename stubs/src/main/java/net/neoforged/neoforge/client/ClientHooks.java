// Stand-in for NeoForge: net.neoforged.neoforge.client.ClientHooks (minimal; the client-render helper posts the client registration events here).
package net.neoforged.neoforge.client;

import net.neoforged.bus.api.IEventBus;

public class ClientHooks {
    public static void loadClient(IEventBus modBus) {}
}
