// Stand-in for Minecraft 1.21.1: net.minecraft.client.color.item.ItemColors (the registered item tints).
package net.minecraft.client.color.item;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

public class ItemColors {
    private final Map<ItemLike, ItemColor> colors = new HashMap<>();

    public void register(ItemColor color, ItemLike... items) {
        for (ItemLike i : items) colors.put(i, color);
    }

    public int getColor(ItemStack stack, int tintIndex) {
        ItemColor c = colors.get(stack.getItem());
        if (c == null && stack.getItem() instanceof BlockItem b) c = colors.get(b.getBlock());
        return c == null ? -1 : c.getColor(stack, tintIndex);
    }
}
