// Stand-in for NeoForge: net.neoforged.neoforge.client.event.ClientTickEvent (only the members the mod calls).
package net.neoforged.neoforge.client.event;

import net.neoforged.bus.api.Event;

public abstract class ClientTickEvent extends Event {
    public static class Post extends ClientTickEvent {
    }
}
