// Stand-in for Minecraft 1.21.1: net.minecraft.core.Holder (only the members the mod calls).
package net.minecraft.core;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public interface Holder<T> {
    static <T> Holder<T> direct(T p0) { return null; }
    default T value() { return null; }
}
