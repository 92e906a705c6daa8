// Stand-in for Minecraft 1.21.1: net.minecraft.world.item.alchemy.PotionBrewing (only the members the mod calls).
package net.minecraft.world.item.alchemy;

import net.minecraft.core.Holder;
import net.minecraft.world.item.Item;
import net.neoforged.neoforge.common.brewing.IBrewingRecipe;
import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public class PotionBrewing {
    protected PotionBrewing() {}
    public static class Builder {
        public void addMix(Holder<Potion> p0, Item p1, Holder<Potion> p2) {}
        public void addRecipe(IBrewingRecipe p0) {}
        protected Builder() {}
    }
}
