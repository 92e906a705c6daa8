// Stand-in for Minecraft 1.21.1: net.minecraft.world.level.LevelWriter.
package net.minecraft.world.level;

import net.minecraft.world.entity.Entity;

public interface LevelWriter {
    default boolean addFreshEntity(Entity entity) { return false; }
}
