// Stand-in for Minecraft 1.21.1: net.minecraft.world.inventory.BrewingStandMenu (only the members the mod calls).
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;

/** The brewing stand's menu: bottles 0-2, ingredient 3, fuel 4, then the player's inventory; data 0 brew time, 1 fuel. */
public class BrewingStandMenu extends AbstractContainerMenu {
    private final ContainerData brewingStandData;

    public BrewingStandMenu(int containerId, Inventory inventory, Container brewingStand, ContainerData data) {
        super(containerId);
        this.brewingStandData = data;
        addSlot(new Slot(brewingStand, 0, 56, 51));
        addSlot(new Slot(brewingStand, 1, 79, 58));
        addSlot(new Slot(brewingStand, 2, 102, 51));
        addSlot(new Slot(brewingStand, 3, 79, 17));
        addSlot(new Slot(brewingStand, 4, 17, 17));
        addPlayerInventory(inventory, 84);
    }

    public int getBrewingTicks() { return brewingStandData.get(0); }
    public int getFuel() { return brewingStandData.get(1); }
}
