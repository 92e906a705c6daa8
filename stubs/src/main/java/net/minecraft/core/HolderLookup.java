// Stand-in for Minecraft 1.21.1: net.minecraft.core.HolderLookup (only the members the mod calls).
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;
import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public interface HolderLookup<T> extends HolderGetter<T> {
    public interface Provider {
        default <T> RegistryLookup<T> lookupOrThrow(ResourceKey<? extends Registry<? extends T>> p0) { return null; }
    }
    public interface RegistryLookup<T> extends HolderLookup<T> {
    }
}
