// Stand-in for Minecraft 1.21.1: net.minecraft.world.inventory.Slot (only the members the mod calls).
package net.minecraft.world.inventory;

import net.minecraft.world.item.ItemStack;
import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public class Slot {
    public void set(ItemStack p0) {}
    protected Slot() {}
    public int x, y;
    public ItemStack getItem() { return null; }
}
