// Stand-in for Minecraft 1.21.1: net.minecraft.world.level.material.FluidState (only the members the mod calls).
package net.minecraft.world.level.material;

import java.util.Map;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.state.StateHolder;
import net.minecraft.world.level.block.state.properties.Property;

public final class FluidState extends StateHolder<Fluid, FluidState> {
    public FluidState(Fluid owner, Map<Property<?>, Comparable<?>> values) { super(owner, values); }
    public Fluid getType() { return owner; }
    public boolean isEmpty() { return owner == Fluids.EMPTY; }
    public boolean is(TagKey<Fluid> tag) { return owner.is(tag); }
}
