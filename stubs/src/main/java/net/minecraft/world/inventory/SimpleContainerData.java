// Stand-in for Minecraft 1.21.1: net.minecraft.world.inventory.SimpleContainerData (only the members the mod calls).
package net.minecraft.world.inventory;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public class SimpleContainerData implements ContainerData {
    public SimpleContainerData(int p0) {}
    public void set(int p0, int p1) {}
    protected SimpleContainerData() {}
}
