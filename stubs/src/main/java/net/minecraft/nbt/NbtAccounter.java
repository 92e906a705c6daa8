// Stand-in for Minecraft 1.21.1: net.minecraft.nbt.NbtAccounter (only the members the mod calls).
package net.minecraft.nbt;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public class NbtAccounter {
    public static NbtAccounter unlimitedHeap() { return null; }
    protected NbtAccounter() {}
}
