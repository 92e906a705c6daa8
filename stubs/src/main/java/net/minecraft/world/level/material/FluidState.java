// Stand-in for Minecraft 1.21.1: net.minecraft.world.level.material.FluidState (only the members the mod calls).
package net.minecraft.world.level.material;

import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.state.StateHolder;
import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public final class FluidState extends StateHolder<Fluid, FluidState> {
    public boolean is(TagKey<Fluid> p0) { return false; }
    protected FluidState() {}
}
