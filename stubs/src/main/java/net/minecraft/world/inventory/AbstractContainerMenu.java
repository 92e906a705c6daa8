// Stand-in for Minecraft 1.21.1: net.minecraft.world.inventory.AbstractContainerMenu (only the members the mod calls).
package net.minecraft.world.inventory;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public abstract class AbstractContainerMenu {
    public Slot getSlot(int p0) { return null; }
    protected AbstractContainerMenu() {}
    public final List<Slot> slots = new ArrayList<>();
}
