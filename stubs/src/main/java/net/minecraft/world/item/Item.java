// Stand-in for Minecraft 1.21.1: net.minecraft.world.item.Item (only the members the mod calls).
package net.minecraft.world.item;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public class Item implements ItemLike {
    public Item(Properties p0) {}
    public InteractionResult useOn(UseOnContext p0) { return null; }
    public UseAnim getUseAnimation(ItemStack p0) { return null; }
    public boolean hurtEnemy(ItemStack p0, LivingEntity p1, LivingEntity p2) { return false; }
    public int getUseDuration(ItemStack p0, LivingEntity p1) { return 0; }
    public void onUseTick(Level p0, LivingEntity p1, ItemStack p2, int p3) {}
    protected Item() {}
    public static class Properties {
        public Properties() {}
        public Properties durability(int p0) { return null; }
        public Properties food(FoodProperties p0) { return null; }
        public Properties stacksTo(int p0) { return null; }
    }
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) { return InteractionResultHolder.pass(player.getItemInHand(hand)); }
    public ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity entity) { return stack; }
    public void releaseUsing(ItemStack stack, Level level, LivingEntity entity, int timeLeft) {}
}
