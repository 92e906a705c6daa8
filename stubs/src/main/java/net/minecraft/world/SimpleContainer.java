// Stand-in for Minecraft 1.21.1: net.minecraft.world.SimpleContainer (only the members the mod calls).
package net.minecraft.world;

import net.minecraft.world.item.ItemStack;
import java.util.Arrays;

public class SimpleContainer implements Container {
    private final ItemStack[] items;

    public SimpleContainer(int size) {
        items = new ItemStack[size];
        Arrays.fill(items, ItemStack.EMPTY);
    }

    @Override public int getContainerSize() { return items.length; }
    @Override public boolean isEmpty() { return Arrays.stream(items).allMatch(ItemStack::isEmpty); }
    @Override public ItemStack getItem(int slot) { return slot >= 0 && slot < items.length ? items[slot] : ItemStack.EMPTY; }
    @Override public ItemStack removeItem(int slot, int count) { ItemStack s = getItem(slot); return s.isEmpty() ? ItemStack.EMPTY : s.split(count); }
    @Override public ItemStack removeItemNoUpdate(int slot) { ItemStack s = getItem(slot); setItem(slot, ItemStack.EMPTY); return s; }
    /**
     * Unlike the game's SimpleContainer, setItem here neither trims the stack to the size limit
     * nor calls setChanged.
     */
    @Override public void setItem(int slot, ItemStack stack) { items[slot] = stack; }
    @Override public void clearContent() { Arrays.fill(items, ItemStack.EMPTY); }
}
