// Stand-in for NeoForge: net.neoforged.neoforge.common.brewing.IBrewingRecipe (only the members the mod calls).
package net.neoforged.neoforge.common.brewing;

import net.minecraft.world.item.ItemStack;
import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public interface IBrewingRecipe {
    ItemStack getOutput(ItemStack p0, ItemStack p1);
    boolean isIngredient(ItemStack p0);
    boolean isInput(ItemStack p0);
}
