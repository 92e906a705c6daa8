// Stand-in for Minecraft 1.21.1: net.minecraft.world.Container (only the members the mod calls).
package net.minecraft.world;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public interface Container {
    int getContainerSize();
    boolean isEmpty();
    ItemStack getItem(int slot);
    ItemStack removeItem(int slot, int count);
    ItemStack removeItemNoUpdate(int slot);
    void setItem(int slot, ItemStack stack);
    void clearContent();
    /**
     * This default does nothing here, while the game's Container leaves setChanged abstract.
     */
    default void setChanged() {}
    default int getMaxStackSize() { return 99; }

    default int countItem(Item item) {
        int n = 0;
        for (int i = 0; i < getContainerSize(); i++) {
            ItemStack s = getItem(i);
            if (s.getItem().equals(item)) n += s.getCount();
        }
        return n;
    }
}
