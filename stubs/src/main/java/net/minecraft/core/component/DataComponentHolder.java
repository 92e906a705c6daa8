// Stand-in for Minecraft 1.21.1: net.minecraft.core.component.DataComponentHolder (only the members the mod calls).
package net.minecraft.core.component;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public interface DataComponentHolder {
    default <T> T get(DataComponentType<? extends T> p0) { return null; }
    default boolean has(DataComponentType<?> p0) { return false; }
}
