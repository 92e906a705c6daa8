// Stand-in for Minecraft 1.21.1: net.minecraft.core.Vec3i (only the members the mod calls).
package net.minecraft.core;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public class Vec3i {
    public String toShortString() { return null; }
    public boolean equals(Object p0) { return false; }
    public double distSqr(Vec3i p0) { return 0D; }
    public int getX() { return 0; }
    public int getY() { return 0; }
    public int getZ() { return 0; }
    protected Vec3i() {}
}
