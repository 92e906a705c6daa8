// Stand-in for Minecraft 1.21.1: net.minecraft.core.Registry (only the members the mod calls).
package net.minecraft.core;

import net.minecraft.resources.ResourceLocation;
import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public interface Registry<T> {
    static <V, T extends V> T register(Registry<V> p0, ResourceLocation p1, T p2) { return null; }
    default net.minecraft.resources.ResourceLocation getKey(T value) { return null; }
}
