// Stand-in for NeoForge: net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent (only the members the mod calls).
package net.neoforged.neoforge.client.event;

import net.minecraft.client.KeyMapping;
import net.neoforged.bus.api.Event;
import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public class RegisterKeyMappingsEvent extends Event {
    public void register(KeyMapping p0) {}
    protected RegisterKeyMappingsEvent() {}
}
