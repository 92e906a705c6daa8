// Stand-in for NeoForge: net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent (only the members the mod calls).
package net.neoforged.neoforge.network.event;

import net.neoforged.bus.api.Event;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public class RegisterPayloadHandlersEvent extends Event {
    public PayloadRegistrar registrar(String p0) { return null; }
    protected RegisterPayloadHandlersEvent() {}
}
