// Stand-in for Minecraft 1.21.1: net.minecraft.world.level.BlockGetter (only the members the mod calls).
package net.minecraft.world.level;
import net.minecraft.world.phys.BlockHitResult;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;
import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public interface BlockGetter extends LevelHeightAccessor {
    default BlockState getBlockState(BlockPos p0) { return null; }
    default BlockHitResult clip(ClipContext ctx) { return null; }
}
