// Stand-in for Minecraft 1.21.1: net.minecraft.nbt.NbtUtils (only the members the mod calls).
package net.minecraft.nbt;

import net.minecraft.core.HolderGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public final class NbtUtils {
    public static BlockState readBlockState(HolderGetter<Block> p0, CompoundTag p1) { return null; }
    public static CompoundTag writeBlockState(BlockState p0) { return null; }
    protected NbtUtils() {}
}
