// Stand-in for Minecraft 1.21.1: net.minecraft.tags.FluidTags (only the members the mod calls).
package net.minecraft.tags;

import net.minecraft.world.level.material.Fluid;
import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public final class FluidTags {
    public static final TagKey<Fluid> WATER = null;
    protected FluidTags() {}
}
