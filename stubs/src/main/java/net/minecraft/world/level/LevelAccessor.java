// Stand-in for Minecraft 1.21.1: net.minecraft.world.level.LevelAccessor (only the members the mod calls).
package net.minecraft.world.level;

import net.minecraft.util.RandomSource;

public interface LevelAccessor extends LevelReader, LevelWriter, EntityGetter {
    RandomSource getRandom();
}
