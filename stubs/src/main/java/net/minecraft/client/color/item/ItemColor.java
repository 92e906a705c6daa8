// Stand-in for Minecraft 1.21.1: net.minecraft.client.color.item.ItemColor (only the members the mod calls).
package net.minecraft.client.color.item;

import net.minecraft.world.item.ItemStack;
import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public interface ItemColor {
    int getColor(ItemStack p0, int p1);
}
