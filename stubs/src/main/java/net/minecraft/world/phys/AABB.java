// Stand-in for Minecraft 1.21.1: net.minecraft.world.phys.AABB (only the members the mod calls).
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;
import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public class AABB {
    public AABB(BlockPos p0) {}
    public AABB(double p0, double p1, double p2, double p3, double p4, double p5) {}
    public AABB inflate(double p0) { return null; }
    protected AABB() {}
}
