// Stand-in for Minecraft 1.21.1: net.minecraft.world.phys.shapes.Shapes (only the members the mod calls).
package net.minecraft.world.phys.shapes;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public final class Shapes {
    public static VoxelShape empty() { return null; }
    public static VoxelShape or(VoxelShape p0, VoxelShape p1) { return null; }
    protected Shapes() {}
    public interface DoubleLineConsumer {
        void consume(double minX, double minY, double minZ, double maxX, double maxY, double maxZ);
    }
}
