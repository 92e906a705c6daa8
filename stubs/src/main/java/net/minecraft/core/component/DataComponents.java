// Stand-in for Minecraft 1.21.1: net.minecraft.core.component.DataComponents (only the members the mod calls).
package net.minecraft.core.component;

import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.alchemy.PotionContents;
import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public class DataComponents {
    public static final DataComponentType<FoodProperties> FOOD = null;
    public static final DataComponentType<PotionContents> POTION_CONTENTS = null;
    protected DataComponents() {}
}
