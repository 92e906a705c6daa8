// Stand-in for Minecraft 1.21.1: net.minecraft.tags.FluidTags (only the members the mod calls).
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.material.Fluid;

public final class FluidTags {
    public static final TagKey<Fluid> WATER = TagKey.create(Registries.FLUID, "water", "water", "flowing_water");
}
