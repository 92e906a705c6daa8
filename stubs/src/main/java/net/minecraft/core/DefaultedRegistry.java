// Stand-in for Minecraft 1.21.1: net.minecraft.core.DefaultedRegistry (only the members the mod calls).
package net.minecraft.core;

import net.minecraft.resources.ResourceLocation;
import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public interface DefaultedRegistry<T> extends Registry<T> {
    default ResourceLocation getKey(T p0) { return null; }
    default T get(ResourceLocation id) { return null; }
}
