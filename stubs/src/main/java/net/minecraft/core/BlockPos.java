// Stand-in for Minecraft 1.21.1: net.minecraft.core.BlockPos (only the members the mod calls).
package net.minecraft.core;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public class BlockPos extends Vec3i {
    public BlockPos(int p0, int p1, int p2) {}
    public BlockPos above() { return null; }
    public BlockPos below() { return null; }
    public BlockPos immutable() { return null; }
    public BlockPos offset(int p0, int p1, int p2) { return null; }
    public BlockPos relative(Direction p0) { return null; }
    public static BlockPos containing(double p0, double p1, double p2) { return null; }
    protected BlockPos() {}
}
