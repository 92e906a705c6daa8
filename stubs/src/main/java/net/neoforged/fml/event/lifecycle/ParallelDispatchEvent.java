// Stand-in for NeoForge FML: net.neoforged.fml.event.lifecycle.ParallelDispatchEvent (only the members the mod calls).
package net.neoforged.fml.event.lifecycle;

import net.neoforged.bus.api.Event;
import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public abstract class ParallelDispatchEvent extends Event {
    public CompletableFuture<Void> enqueueWork(Runnable p0) { return null; }
    protected ParallelDispatchEvent() {}
}
