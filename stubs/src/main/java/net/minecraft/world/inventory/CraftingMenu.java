// Stand-in for Minecraft 1.21.1: net.minecraft.world.inventory.CraftingMenu (only the members the mod calls).
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Inventory;
import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public class CraftingMenu extends AbstractContainerMenu {
    public CraftingMenu(int p0, Inventory p1, ContainerLevelAccess p2) {}
    protected CraftingMenu() {}
}
