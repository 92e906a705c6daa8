// Stand-in for Minecraft 1.21.1: net.minecraft.world.inventory.InventoryMenu (only the members the mod calls).
package net.minecraft.world.inventory;

import net.minecraft.resources.ResourceLocation;
import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public class InventoryMenu extends AbstractContainerMenu {
    public static final ResourceLocation BLOCK_ATLAS = null;
    protected InventoryMenu() {}
}
