// Stand-in for Minecraft 1.21.1: net.minecraft.world.entity.player.Inventory (only the members the mod calls).
package net.minecraft.world.entity.player;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public class Inventory implements Container {
    public int selected;
    public ItemStack getItem(int p0) { return null; }
    public int getContainerSize() { return 0; }
    protected Inventory() {}
}
