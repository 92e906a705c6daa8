// Stand-in for Minecraft 1.21.1: net.minecraft.world.level.LevelHeightAccessor (only the members the mod calls).
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;

public interface LevelHeightAccessor {
    /**
     * Fixed here; Minecraft takes both from the dimension type.
     */
    default int getMinBuildHeight() { return -64; }
    default int getHeight() { return 384; }
    default int getMaxBuildHeight() { return getMinBuildHeight() + getHeight(); }
    default boolean isOutsideBuildHeight(int y) { return y < getMinBuildHeight() || y >= getMaxBuildHeight(); }
    default boolean isOutsideBuildHeight(BlockPos pos) { return isOutsideBuildHeight(pos.getY()); }
}
