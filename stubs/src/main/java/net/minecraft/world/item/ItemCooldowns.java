// Stand-in for Minecraft 1.21.1: net.minecraft.world.item.ItemCooldowns (only the members the mod calls).
package net.minecraft.world.item;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public class ItemCooldowns {
    public void addCooldown(Item p0, int p1) {}
    protected ItemCooldowns() {}
    public boolean isOnCooldown(Item item) { return false; }
    public void tick() {}
}
