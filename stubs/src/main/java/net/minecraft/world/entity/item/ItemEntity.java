// Stand-in for Minecraft 1.21.1: net.minecraft.world.entity.item.ItemEntity (only the members the mod calls).
package net.minecraft.world.entity.item;

import net.minecraft.world.level.Level;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public class ItemEntity extends Entity {
    public ItemStack getItem() { return null; }
    protected ItemEntity() {}
    public ItemEntity(Level level, double x, double y, double z, ItemStack stack) { super(null, level); }
    public void setDefaultPickUpDelay() {}
}
