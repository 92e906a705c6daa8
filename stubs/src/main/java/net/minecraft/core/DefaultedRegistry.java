// Stand-in for Minecraft 1.21.1: net.minecraft.core.DefaultedRegistry (only the members the mod calls).
package net.minecraft.core;

import net.minecraft.resources.ResourceLocation;

public interface DefaultedRegistry<T> extends Registry<T> {
    ResourceLocation getDefaultKey();
}
