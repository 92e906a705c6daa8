// Stand-in for NeoForge: net.neoforged.neoforge.event.tick.ServerTickEvent (only the members the mod calls).
package net.neoforged.neoforge.event.tick;

import net.minecraft.server.MinecraftServer;
import net.neoforged.bus.api.Event;
import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public abstract class ServerTickEvent extends Event {
    public MinecraftServer getServer() { return null; }
    protected ServerTickEvent() {}
    public static class Post extends ServerTickEvent {
        protected Post() {}
    }
}
