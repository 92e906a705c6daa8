// Stand-in for Minecraft 1.21.1: net.minecraft.world.level.chunk.LevelChunk (only the members the mod calls).
package net.minecraft.world.level.chunk;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public class LevelChunk {
    public BlockEntity getBlockEntity(BlockPos p0, EntityCreationType p1) { return null; }
    protected LevelChunk() {}
    public static enum EntityCreationType {
        IMMEDIATE;
    }
}
