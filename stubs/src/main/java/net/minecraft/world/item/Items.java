// Stand-in for Minecraft 1.21.1: net.minecraft.world.item.Items (only the members the mod calls).
package net.minecraft.world.item;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public class Items {
    public static final Item BLAZE_POWDER = null;
    public static final Item BONE_MEAL = null;
    public static final Item BROWN_MUSHROOM = null;
    public static final Item DANDELION = null;
    public static final Item DIAMOND_SWORD = null;
    public static final Item DRAGON_BREATH = null;
    public static final Item GUNPOWDER = null;
    public static final Item IRON_INGOT = null;
    public static final Item IRON_TRAPDOOR = null;
    public static final Item LINGERING_POTION = null;
    public static final Item OAK_PLANKS = null;
    public static final Item PAPER = null;
    public static final Item POTION = null;
    public static final Item QUARTZ_BLOCK = null;
    public static final Item SHEARS = null;
    public static final Item SMOOTH_QUARTZ_SLAB = null;
    public static final Item SPLASH_POTION = null;
    public static final Item WATER_BUCKET = null;
    protected Items() {}
}
