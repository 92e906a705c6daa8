// Stand-in for Minecraft 1.21.1: net.minecraft.world.SimpleContainer (only the members the mod calls).
package net.minecraft.world;

import net.minecraft.world.item.ItemStack;
import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public class SimpleContainer implements Container {
    public SimpleContainer(int p0) {}
    public void setItem(int p0, ItemStack p1) {}
    protected SimpleContainer() {}
}
