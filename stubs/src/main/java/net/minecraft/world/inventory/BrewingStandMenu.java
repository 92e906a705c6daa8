// Stand-in for Minecraft 1.21.1: net.minecraft.world.inventory.BrewingStandMenu (only the members the mod calls).
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public class BrewingStandMenu extends AbstractContainerMenu {
    public BrewingStandMenu(int p0, Inventory p1, Container p2, ContainerData p3) {}
    protected BrewingStandMenu() {}
}
