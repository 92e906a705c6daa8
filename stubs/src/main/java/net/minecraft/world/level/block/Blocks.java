// Stand-in for Minecraft 1.21.1: net.minecraft.world.level.block.Blocks (only the members the mod calls).
package net.minecraft.world.level.block;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public class Blocks {
    public static final Block AIR = null;
    public static final Block DIRT = null;
    public static final Block FIRE = null;
    public static final Block HONEY_BLOCK = null;
    public static final Block IRON_BLOCK = null;
    public static final Block OAK_PLANKS = null;
    public static final Block SOUL_FIRE = null;
    protected Blocks() {}
}
