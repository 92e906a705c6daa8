// Stand-in for Minecraft 1.21.1: net.minecraft.world.Container (only the members the mod calls).
package net.minecraft.world;

import net.minecraft.world.item.Item;
import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public interface Container {
    default int countItem(Item p0) { return 0; }
}
