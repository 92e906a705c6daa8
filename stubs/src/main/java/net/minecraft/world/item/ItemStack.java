// Stand-in for Minecraft 1.21.1: net.minecraft.world.item.ItemStack (only the members the mod calls).
package net.minecraft.world.item;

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
    public net.minecraft.network.chat.Component getHoverName() { return null; }
}
