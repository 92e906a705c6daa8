// Stand-in for Minecraft 1.21.1: net.minecraft.world.item.alchemy.PotionContents (only the members the mod calls).
package net.minecraft.world.item.alchemy;

import net.minecraft.core.Holder;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public record PotionContents(Optional<Holder<Potion>> potion, Optional<Integer> customColor, List<MobEffectInstance> customEffects) {
    public boolean is(Holder<Potion> p0) { return false; }
    public static ItemStack createItemStack(Item p0, Holder<Potion> p1) { return null; }
}
