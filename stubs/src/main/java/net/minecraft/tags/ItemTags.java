// Stand-in for Minecraft 1.21.1: net.minecraft.tags.ItemTags (only the members the mod calls).
package net.minecraft.tags;

import net.minecraft.world.item.Item;
import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public final class ItemTags {
    public static final TagKey<Item> MEAT = null;
    protected ItemTags() {}
}
