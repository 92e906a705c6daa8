// Stand-in for Minecraft 1.21.1: net.minecraft.world.level.material.Fluid (only the members the mod calls).
package net.minecraft.world.level.material;

import java.util.Map;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.tags.TagKey;

public class Fluid {
    /**
     * These states carry no properties, unlike the game's water states, which have some, such as
     * falling.
     */
    private final FluidState defaultFluidState = new FluidState(this, Map.of());

    public final FluidState defaultFluidState() { return defaultFluidState; }
    public boolean is(TagKey<Fluid> tag) { return tag.contains(BuiltInRegistries.FLUID.getKey(this)); }
    @Override
    public String toString() { return "Fluid{" + BuiltInRegistries.FLUID.getKey(this) + "}"; }
}
