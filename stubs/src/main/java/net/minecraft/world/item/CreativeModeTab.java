// Stand-in for Minecraft 1.21.1: net.minecraft.world.item.CreativeModeTab (only the members the mod calls).
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Supplier;
import net.minecraft.core.HolderLookup;
import net.minecraft.network.chat.Component;
import net.minecraft.world.flag.FeatureFlagSet;
import net.minecraft.world.level.ItemLike;

public class CreativeModeTab {
    private final Component displayName;
    private final Supplier<ItemStack> iconGenerator;
    private final DisplayItemsGenerator displayItemsGenerator;
    private final List<ItemStack> displayItems = new ArrayList<>();

    CreativeModeTab(Component displayName, Supplier<ItemStack> icon, DisplayItemsGenerator generator) {
        this.displayName = displayName;
        this.iconGenerator = icon;
        this.displayItemsGenerator = generator;
    }
    /** NeoForge: a builder without row and column. */
    public static Builder builder() { return new Builder(); }
    public Component getDisplayName() { return displayName; }
    /**
     * Calls the supplier every time, while the game's tab builds its icon once and keeps it.
     */
    public ItemStack getIconItem() { return iconGenerator.get(); }
    /** Asks the tab's generator for its items again. */
    public void buildContents(ItemDisplayParameters parameters) {
        displayItems.clear();
        // Stacks are added as given, while the game's tab rejects a count other than one and a
        // repeated stack.
        displayItemsGenerator.accept(parameters, displayItems::add);
    }
    public List<ItemStack> getDisplayItems() { return Collections.unmodifiableList(displayItems); }

    public static class Builder {
        private Component title = Component.empty();
        private Supplier<ItemStack> icon = () -> ItemStack.EMPTY;
        private DisplayItemsGenerator generator = (p, o) -> {};

        protected Builder() {}
        public Builder title(Component t) { title = t; return this; }
        public Builder icon(Supplier<ItemStack> i) { icon = i; return this; }
        public Builder displayItems(DisplayItemsGenerator g) { generator = g; return this; }
        public CreativeModeTab build() { return new CreativeModeTab(title, icon, generator); }
    }

    public interface DisplayItemsGenerator {
        void accept(ItemDisplayParameters parameters, Output output);
    }

    public static record ItemDisplayParameters(FeatureFlagSet enabledFeatures, boolean hasPermissions, HolderLookup.Provider holders) {
    }

    public interface Output {
        void accept(ItemStack stack);
        default void accept(ItemLike item) { accept(new ItemStack(item)); }
    }
}
