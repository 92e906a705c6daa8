// Stand-in for Minecraft 1.21.1: net.minecraft.world.phys.BlockHitResult (only the members the mod calls).
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public class BlockHitResult extends HitResult {
    public BlockHitResult(Vec3 p0, Direction p1, BlockPos p2, boolean p3) {}
    public BlockHitResult withPosition(BlockPos p0) { return null; }
    public BlockPos getBlockPos() { return null; }
    public Direction getDirection() { return null; }
    protected BlockHitResult() {}
}
