// Stand-in for Minecraft 1.21.1: net.minecraft.tags.ItemTags (only the members the mod calls).
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.Item;

public final class ItemTags {
    public static final TagKey<Item> MEAT = TagKey.create(Registries.ITEM, "meat");
}
