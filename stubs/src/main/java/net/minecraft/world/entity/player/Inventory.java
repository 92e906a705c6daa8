// Stand-in for Minecraft 1.21.1: net.minecraft.world.entity.player.Inventory (only the members the mod calls).
package net.minecraft.world.entity.player;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** 36 slots (0-8 the hotbar) and the offhand (slot 40). */
public class Inventory implements Container {
    public static final int INVENTORY_SIZE = 36, SLOT_OFFHAND = 40;
    public final List<ItemStack> items = new ArrayList<>(Collections.nCopies(36, ItemStack.EMPTY));
    public final List<ItemStack> armor = new ArrayList<>(Collections.nCopies(4, ItemStack.EMPTY));
    public final List<ItemStack> offhand = new ArrayList<>(Collections.nCopies(1, ItemStack.EMPTY));
    public final Player player;
    public int selected;

    public Inventory(Player player) { this.player = player; }

    public static boolean isHotbarSlot(int slot) { return slot >= 0 && slot < 9; }
    public ItemStack getSelected() { return isHotbarSlot(selected) ? items.get(selected) : ItemStack.EMPTY; }

    private List<ItemStack> listFor(int slot) { return slot < 36 ? items : slot < 40 ? armor : offhand; }
    private int indexIn(int slot) { return slot < 36 ? slot : slot < 40 ? slot - 36 : slot - 40; }

    @Override public int getContainerSize() { return 41; }
    @Override public ItemStack getItem(int slot) { return slot < 0 || slot > 40 ? ItemStack.EMPTY : listFor(slot).get(indexIn(slot)); }
    @Override public void setItem(int slot, ItemStack stack) { if (slot >= 0 && slot <= 40) listFor(slot).set(indexIn(slot), stack); }
    @Override public ItemStack removeItemNoUpdate(int slot) { ItemStack s = getItem(slot); setItem(slot, ItemStack.EMPTY); return s; }
    @Override public ItemStack removeItem(int slot, int count) {
        ItemStack s = getItem(slot);
        return s.isEmpty() ? ItemStack.EMPTY : s.split(count);
    }
    @Override public boolean isEmpty() {
        for (int i = 0; i <= 40; i++) if (!getItem(i).isEmpty()) return false;
        return true;
    }
    @Override public void clearContent() { for (int i = 0; i <= 40; i++) setItem(i, ItemStack.EMPTY); }

    public int getFreeSlot() {
        for (int i = 0; i < items.size(); i++) if (items.get(i).isEmpty()) return i;
        return -1;
    }

    /** Puts the stack in: first onto like stacks (selected, offhand, then in order), then into free slots. Shrinks it by what went in. */
    public boolean add(ItemStack stack) {
        if (stack.isEmpty()) return false;
        int[] order = new int[38];
        order[0] = selected;
        order[1] = SLOT_OFFHAND;
        for (int i = 0; i < 36; i++) order[i + 2] = i;
        for (int slot : order) {
            ItemStack s = getItem(slot);
            if (!s.isEmpty() && ItemStack.isSameItemSameComponents(s, stack) && s.getCount() < s.getMaxStackSize()) {
                int n = Math.min(stack.getCount(), s.getMaxStackSize() - s.getCount());
                s.grow(n);
                stack.shrink(n);
                if (stack.isEmpty()) return true;
            }
        }
        for (int free = getFreeSlot(); free >= 0 && !stack.isEmpty(); free = getFreeSlot()) {
            items.set(free, stack.split(Math.min(stack.getCount(), stack.getMaxStackSize())));
        }
        return stack.isEmpty();
    }

    public void placeItemBackInInventory(ItemStack stack) {
        add(stack);
        if (!stack.isEmpty()) player.drop(stack, false);
    }

    public void removeItem(ItemStack stack) {
        for (int i = 0; i <= 40; i++) if (getItem(i) == stack) setItem(i, ItemStack.EMPTY);
    }

    /** Saves the non-empty slots as {Slot, id, count}. */
    public ListTag save(ListTag list) {
        for (int i = 0; i <= 40; i++) {
            ItemStack s = getItem(i);
            if (s.isEmpty()) continue;
            CompoundTag tag = new CompoundTag();
            tag.putByte("Slot", (byte) (i < 36 ? i : i < 40 ? i - 36 + 100 : 150));
            // Only id and count go into the tag. Minecraft saves the whole stack with its
            // components, so names, damage and enchantments are lost on a save here.
            tag.putString("id", net.minecraft.core.registries.BuiltInRegistries.ITEM.getKey(s.getItem()).toString());
            tag.putInt("count", s.getCount());
            list.add(tag);
        }
        return list;
    }

    public void load(ListTag list) {
        clearContent();
        for (int i = 0; i < list.size(); i++) {
            CompoundTag tag = list.getCompound(i);
            int slot = tag.getByte("Slot") & 255;
            ItemStack s = new ItemStack(net.minecraft.core.registries.BuiltInRegistries.ITEM.get(net.minecraft.resources.ResourceLocation.parse(tag.getString("id"))), tag.getInt("count"));
            setItem(slot < 36 ? slot : slot < 104 ? slot - 100 + 36 : 40, s);
        }
    }
}
