// Stand-in for Minecraft 1.21.1 (with NeoForge's recipes): net.minecraft.world.item.alchemy.PotionBrewing.
package net.minecraft.world.item.alchemy;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.common.brewing.IBrewingRecipe;
import net.neoforged.neoforge.event.brewing.RegisterBrewingRecipesEvent;

/** What a brewing stand can brew: potion mixes, container changes and NeoForge recipes. */
public class PotionBrewing {
    public static final PotionBrewing EMPTY = new PotionBrewing(List.of(), List.of(), List.of(), List.of());
    private final List<Item> containers;
    private final List<Mix<Potion>> potionMixes;
    private final List<Mix<Item>> containerMixes;
    private final List<IBrewingRecipe> recipes;

    private record Mix<T>(Holder<T> from, Item ingredient, Holder<T> to) {
    }

    PotionBrewing(List<Item> containers, List<Mix<Potion>> potionMixes, List<Mix<Item>> containerMixes, List<IBrewingRecipe> recipes) {
        this.containers = containers;
        this.potionMixes = potionMixes;
        this.containerMixes = containerMixes;
        this.recipes = recipes;
    }

    /** The vanilla mixes, then whatever RegisterBrewingRecipesEvent listeners add. */
    public static PotionBrewing bootstrap(RegistryAccess registryAccess) {
        Builder builder = new Builder();
        builder.addContainer(Items.POTION);
        builder.addContainer(Items.SPLASH_POTION);
        builder.addContainer(Items.LINGERING_POTION);
        // Unlike the game, no potion-to-potion mixes are registered here, so brewing nether wart
        // into a water bottle gives nothing unless an event listener adds it.
        builder.addContainerRecipe(Items.POTION, Items.GUNPOWDER, Items.SPLASH_POTION);
        builder.addContainerRecipe(Items.SPLASH_POTION, Items.DRAGON_BREATH, Items.LINGERING_POTION);
        NeoForge.EVENT_BUS.post(new RegisterBrewingRecipesEvent(builder, registryAccess));
        return builder.build();
    }

    public boolean isContainer(ItemStack stack) { return containers.contains(stack.getItem()); }
    public boolean isInput(ItemStack stack) { return isContainer(stack) || recipes.stream().anyMatch(r -> r.isInput(stack)); }
    public boolean isIngredient(ItemStack stack) {
        Item item = stack.getItem();
        return potionMixes.stream().anyMatch(m -> m.ingredient == item) || containerMixes.stream().anyMatch(m -> m.ingredient == item)
                || recipes.stream().anyMatch(r -> r.isIngredient(stack));
    }
    public boolean hasMix(ItemStack input, ItemStack ingredient) { return mix(ingredient, input) != input; }
    /** The potion that brewing ingredient into potion gives, or potion itself if none. */
    public ItemStack mix(ItemStack ingredient, ItemStack potion) {
        if (potion.isEmpty() || ingredient.isEmpty()) return potion;
        Optional<Holder<Potion>> contents = potion.getOrDefault(DataComponents.POTION_CONTENTS, PotionContents.EMPTY).potion();
        if (contents.isPresent()) {
            for (Mix<Item> m : containerMixes)
                if (m.from.value() == potion.getItem() && m.ingredient == ingredient.getItem()) return PotionContents.createItemStack(m.to.value(), contents.get());
            for (Mix<Potion> m : potionMixes)
                if (m.from.value() == contents.get().value() && m.ingredient == ingredient.getItem()) return PotionContents.createItemStack(potion.getItem(), m.to);
        }
        for (IBrewingRecipe r : recipes) {
            ItemStack out = r.getOutput(potion, ingredient);
            if (!out.isEmpty()) return out;
        }
        return potion;
    }

    public static class Builder {
        private final List<Item> containers = new ArrayList<>();
        private final List<Mix<Potion>> potionMixes = new ArrayList<>();
        private final List<Mix<Item>> containerMixes = new ArrayList<>();
        private final List<IBrewingRecipe> recipes = new ArrayList<>();

        public Builder() {}
        /**
         * The game's builder throws unless the item is a potion item and skips items of disabled
         * features; this one, like addContainerRecipe, adds any item.
         */
        public void addContainer(Item item) { containers.add(item); }
        public void addContainerRecipe(Item from, Item ingredient, Item to) { containerMixes.add(new Mix<>(Holder.direct(from), ingredient, Holder.direct(to))); }
        /**
         * No feature-flag check here; the game's builder drops a mix whose potions are not
         * enabled.
         */
        public void addMix(Holder<Potion> from, Item ingredient, Holder<Potion> to) { potionMixes.add(new Mix<>(from, ingredient, to)); }
        /** NeoForge: a recipe of its own. */
        public void addRecipe(IBrewingRecipe recipe) { recipes.add(recipe); }
        public PotionBrewing build() { return new PotionBrewing(List.copyOf(containers), List.copyOf(potionMixes), List.copyOf(containerMixes), List.copyOf(recipes)); }
    }
}
