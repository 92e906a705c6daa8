// Stand-in for Minecraft 1.21.1: net.minecraft.world.item.CreativeModeTab (only the members the mod calls).
package net.minecraft.world.item;

import net.minecraft.core.HolderLookup;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.flag.FeatureFlagSet;
import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public class CreativeModeTab {
    public static CreativeModeTab.Builder builder() { return null; }
    protected CreativeModeTab() {}
    public static class Builder {
        public Builder displayItems(DisplayItemsGenerator p0) { return null; }
        public Builder icon(Supplier<ItemStack> p0) { return null; }
        public Builder title(Component p0) { return null; }
        public CreativeModeTab build() { return null; }
        protected Builder() {}
    }
    public interface DisplayItemsGenerator {
        void accept(ItemDisplayParameters p0, Output p1);
    }
    public static record ItemDisplayParameters(FeatureFlagSet enabledFeatures, boolean hasPermissions, HolderLookup.Provider holders) {
    }
    public interface Output {
        default void accept(ItemLike p0) {}
        default void accept(ItemStack p0) {}
    }
}
