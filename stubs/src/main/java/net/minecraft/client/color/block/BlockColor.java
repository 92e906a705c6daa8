// Stand-in for Minecraft 1.21.1: net.minecraft.client.color.block.BlockColor (only the members the mod calls).
package net.minecraft.client.color.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.BlockAndTintGetter;
import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public interface BlockColor {
    int getColor(BlockState p0, BlockAndTintGetter p1, BlockPos p2, int p3);
}
