// Stand-in for Minecraft 1.21.1: net.minecraft.nbt.NbtIo (only the members the mod calls).
package net.minecraft.nbt;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public class NbtIo {
    public static CompoundTag readCompressed(Path p0, NbtAccounter p1) throws IOException { return null; }
    protected NbtIo() {}
}
