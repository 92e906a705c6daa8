// Stand-in for NeoForge: net.neoforged.neoforge.client.event.ClientTickEvent (only the members the mod calls).
package net.neoforged.neoforge.client.event;

import net.neoforged.bus.api.Event;
import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public abstract class ClientTickEvent extends Event {
    protected ClientTickEvent() {}
    public static class Post extends ClientTickEvent {
        protected Post() {}
    }
}
