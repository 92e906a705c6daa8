// Stand-in for Minecraft 1.21.1: net.minecraft.world.level.chunk.LevelChunk (only the members the mod calls); one chunk is the whole world.
package net.minecraft.world.level.chunk;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class LevelChunk {
    private final Level level;

    public LevelChunk(Level level) { this.level = level; }
    public Level getLevel() { return level; }
    public BlockEntity getBlockEntity(BlockPos pos, EntityCreationType type) {
        BlockEntity be = level.getBlockEntity(pos);
        BlockState state = level.getBlockState(pos);
        if (be == null && type == EntityCreationType.IMMEDIATE && state.getBlock() instanceof EntityBlock eb) {
            be = eb.newBlockEntity(pos, state);
            if (be != null) level.setBlockEntity(be);
        }
        return be;
    }

    public static enum EntityCreationType {
        IMMEDIATE, QUEUED, CHECK;
    }
}
