// Stand-in for Minecraft 1.21.1: net.minecraft.world.inventory.CraftingMenu (only the members the mod calls).
package net.minecraft.world.inventory;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;

/** The crafting table's menu: slot 0 the result, 1-9 the grid, then the player's inventory. */
public class CraftingMenu extends AbstractContainerMenu {
    public final SimpleContainer craftSlots = new SimpleContainer(9);
    public final SimpleContainer resultSlots = new SimpleContainer(1);

    public CraftingMenu(int containerId, Inventory inventory, ContainerLevelAccess access) {
        super(containerId);
        addSlot(new Slot(resultSlots, 0, 124, 35) {
            @Override
            public boolean mayPlace(net.minecraft.world.item.ItemStack stack) { return false; }
        });
        for (int row = 0; row < 3; row++)
            for (int col = 0; col < 3; col++) addSlot(new Slot(craftSlots, col + row * 3, 30 + col * 18, 17 + row * 18));
        addPlayerInventory(inventory, 84);
    }
}
