// Stand-in for Minecraft 1.21.1: net.minecraft.world.inventory.AbstractContainerMenu (only the members the mod calls).
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import java.util.ArrayList;
import java.util.List;

/** A menu: numbered slots over containers, laid out for its screen. */
public abstract class AbstractContainerMenu {
    public final List<Slot> slots = new ArrayList<>();
    public final int containerId;

    protected AbstractContainerMenu(int containerId) { this.containerId = containerId; }

    protected Slot addSlot(Slot slot) {
        slot.index = slots.size();
        slots.add(slot);
        return slot;
    }

    /** The player's 27 storage slots and then the 9 hotbar slots, at the usual place under a menu. */
    protected void addPlayerInventory(Inventory inventory, int top) {
        for (int row = 0; row < 3; row++)
            for (int col = 0; col < 9; col++) addSlot(new Slot(inventory, col + row * 9 + 9, 8 + col * 18, top + row * 18));
        for (int col = 0; col < 9; col++) addSlot(new Slot(inventory, col, 8 + col * 18, top + 58));
    }

    public Slot getSlot(int index) { return slots.get(index); }

    public List<ItemStack> getItems() {
        List<ItemStack> items = new ArrayList<>();
        for (Slot s : slots) items.add(s.getItem());
        return items;
    }

    public void setItem(int slot, int stateId, ItemStack stack) { getSlot(slot).set(stack); }

    public static boolean stillValid(Container container) { return true; }

    private ItemStack carried = ItemStack.EMPTY;
    public ItemStack getCarried() { return carried; }
    public void setCarried(ItemStack stack) { carried = stack; }

    /** A left click (PICKUP) on a slot: take it up, put the carried stack down, add to a like stack, or swap. */
    public void clicked(int slotId, int button, ClickType type, net.minecraft.world.entity.player.Player player) {
        if (type != ClickType.PICKUP || slotId < 0 || slotId >= slots.size()) return;
        Slot slot = getSlot(slotId);
        ItemStack in = slot.getItem();
        if (carried.isEmpty()) {
            carried = in;
            slot.set(ItemStack.EMPTY);
        } else if (!in.isEmpty() && ItemStack.isSameItemSameComponents(in, carried)) {
            int n = Math.min(carried.getCount(), in.getMaxStackSize() - in.getCount());
            in.grow(n);
            carried.shrink(n);
            slot.set(in);
        } else if (slot.mayPlace(carried)) {
            slot.set(carried);
            carried = in;
        }
    }

    /** The menu closes: what the cursor carries goes back to the player. */
    public void removed(net.minecraft.world.entity.player.Player player) {
        if (!carried.isEmpty()) player.getInventory().placeItemBackInInventory(carried);
        carried = ItemStack.EMPTY;
    }
}
