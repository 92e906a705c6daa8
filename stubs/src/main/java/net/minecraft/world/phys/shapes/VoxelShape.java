// Stand-in for Minecraft 1.21.1: net.minecraft.world.phys.shapes.VoxelShape (only the members the mod calls).
package net.minecraft.world.phys.shapes;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public abstract class VoxelShape {
    protected VoxelShape() {}
    public void forAllBoxes(Shapes.DoubleLineConsumer consumer) {}
}
