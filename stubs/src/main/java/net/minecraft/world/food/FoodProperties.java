// Stand-in for Minecraft 1.21.1: net.minecraft.world.food.FoodProperties (only the members the mod calls).
package net.minecraft.world.food;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.ItemStack;
import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public record FoodProperties(int nutrition, float saturation, boolean canAlwaysEat, float eatSeconds, Optional<ItemStack> usingConvertsTo, List<PossibleEffect> effects) {
    public record PossibleEffect(Supplier<MobEffectInstance> effectSupplier, float probability) {
    }
    public static class Builder {
        public Builder() {}
        public Builder alwaysEdible() { return null; }
        public Builder effect(MobEffectInstance p0, float p1) { return null; }
        public Builder nutrition(int p0) { return null; }
        public Builder saturationModifier(float p0) { return null; }
        public FoodProperties build() { return null; }
    }
}
