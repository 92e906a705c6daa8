// Stand-in for Minecraft 1.21.1: net.minecraft.nbt.CompoundTag (only the members the mod calls).
package net.minecraft.nbt;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public class CompoundTag implements Tag {
    public Tag put(String p0, Tag p1) { return null; }
    public CompoundTag getCompound(String p0) { return null; }
    public boolean contains(String p0) { return false; }
    public boolean getBoolean(String p0) { return false; }
    public double getDouble(String p0) { return 0D; }
    public int getInt(String p0) { return 0; }
    public void putBoolean(String p0, boolean p1) {}
    public void putDouble(String p0, double p1) {}
    public void putInt(String p0, int p1) {}
    public CompoundTag() {}
}
