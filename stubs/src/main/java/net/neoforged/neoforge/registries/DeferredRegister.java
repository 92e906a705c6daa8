// Stand-in for NeoForge: net.neoforged.neoforge.registries.DeferredRegister (only the members the mod calls).
package net.neoforged.neoforge.registries;

import net.minecraft.core.Registry;
import net.neoforged.bus.api.IEventBus;
import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public class DeferredRegister<T> {
    public <I extends T> DeferredHolder<T, I> register(String p0, Supplier<? extends I> p1) { return null; }
    public static <T> DeferredRegister<T> create(Registry<T> p0, String p1) { return null; }
    public void register(IEventBus p0) {}
    protected DeferredRegister() {}
}
