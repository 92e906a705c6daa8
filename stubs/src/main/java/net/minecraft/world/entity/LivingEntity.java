// Stand-in for Minecraft 1.21.1: net.minecraft.world.entity.LivingEntity (only the members the mod calls).
package net.minecraft.world.entity;

import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.level.Level;
import net.minecraft.core.Holder;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.effect.MobEffectInstance;
import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public abstract class LivingEntity extends Entity {
    public InteractionHand getUsedItemHand() { return null; }
    public ItemStack getMainHandItem() { return null; }
    public ItemStack getOffhandItem() { return null; }
    public ItemStack getUseItem() { return null; }
    public boolean hasEffect(Holder<MobEffect> p0) { return false; }
    public boolean isUsingItem() { return false; }
    public void knockback(double p0, double p1, double p2) {}
    public void setItemInHand(InteractionHand p0, ItemStack p1) {}
    public void startUsingItem(InteractionHand p0) {}
    public void stopUsingItem() {}
    public final boolean addEffect(MobEffectInstance effect) { return false; }
    protected LivingEntity() {}
    public ItemStack getItemInHand(InteractionHand hand) { return hand == InteractionHand.MAIN_HAND ? getMainHandItem() : getOffhandItem(); }
    public ItemStack eat(Level level, ItemStack food, FoodProperties properties) { food.consume(1, this); return food; }
    public boolean removeAllEffects() { return false; }
}
