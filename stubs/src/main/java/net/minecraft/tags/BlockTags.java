// Stand-in for Minecraft 1.21.1: net.minecraft.tags.BlockTags (only the members the stand-in uses).
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.block.Block;

public final class BlockTags {
    public static final TagKey<Block> MINEABLE_WITH_PICKAXE = TagKey.create(Registries.BLOCK, "mineable/pickaxe", "stone", "iron_block",
            "quartz_block", "quartz_pillar", "quartz_bricks", "smooth_quartz", "smooth_quartz_slab", "iron_trapdoor", "campfire", "water_cauldron");
}
