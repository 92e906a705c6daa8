// Stand-in for NeoForge: net.neoforged.neoforge.event.entity.player.PlayerEvent (only the members the mod calls).
package net.neoforged.neoforge.event.entity.player;

import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.Event;
import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public abstract class PlayerEvent extends Event {
    public Player getEntity() { return null; }
    protected PlayerEvent() {}
    public static class PlayerLoggedInEvent extends PlayerEvent {
        protected PlayerLoggedInEvent() {}
    }
}
