// Stand-in for Minecraft 1.21.1: net.minecraft.world.item.ItemStack (only the members the mod calls).
package net.minecraft.world.item;
import net.minecraft.world.level.Level;

import net.minecraft.core.component.DataComponentHolder;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.ItemLike;
import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public final class ItemStack implements DataComponentHolder {
    public ItemStack(ItemLike p0) {}
    public ItemStack(ItemLike p0, int p1) {}
    public static final ItemStack EMPTY = null;
    public Item getItem() { return null; }
    public ItemStack copy() { return null; }
    public UseAnim getUseAnimation() { return null; }
    public boolean is(Item p0) { return false; }
    public boolean is(TagKey<Item> p0) { return false; }
    public boolean isEmpty() { return false; }
    public int getMaxDamage() { return 0; }
    public void hurtAndBreak(int p0, LivingEntity p1, EquipmentSlot p2) {}
    public void setDamageValue(int p0) {}
    public void shrink(int p0) {}
    protected ItemStack() {}
    public int getCount() { return 0; }
    public void setCount(int count) {}
    public void grow(int count) {}
    public ItemStack split(int count) { return null; }
    public int getMaxStackSize() { return 64; }
    public void consume(int count, LivingEntity entity) {}
    public ItemStack finishUsingItem(Level level, LivingEntity entity) { return getItem().finishUsingItem(this, level, entity); }
    public void releaseUsing(Level level, LivingEntity entity, int timeLeft) { getItem().releaseUsing(this, level, entity, timeLeft); }
    public void onUseTick(Level level, LivingEntity entity, int remaining) { getItem().onUseTick(level, entity, this, remaining); }
    public int getUseDuration(LivingEntity entity) { return getItem().getUseDuration(this, entity); }
    public static boolean isSameItemSameComponents(ItemStack a, ItemStack b) { return a.getItem() == b.getItem(); }
}
