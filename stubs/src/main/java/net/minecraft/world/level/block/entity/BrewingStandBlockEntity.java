// Stand-in for Minecraft 1.21.1: net.minecraft.world.level.block.entity.BrewingStandBlockEntity (bottles 0-2, ingredient 3, fuel 4; brews with the level's PotionBrewing).
package net.minecraft.world.level.block.entity;

import java.util.Arrays;
import java.util.Set;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.Container;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.BrewingStandMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionBrewing;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Unlike the game's brewing stand, this one saves nothing to NBT, sets no bottle block-state
 * properties and puts no limits on which item goes in which slot.
 */
public class BrewingStandBlockEntity extends BlockEntity implements Container, MenuProvider {
    public static final BlockEntityType<BrewingStandBlockEntity> TYPE = new BlockEntityType<>(BrewingStandBlockEntity::new, Set.of(Blocks.BREWING_STAND), null);
    private final ItemStack[] items = new ItemStack[5];
    private int brewTime, fuel;
    private Item ingredient;
    /** What the menu shows: 0 the brew time left, 1 the fuel. */
    protected final ContainerData dataAccess = new ContainerData() {
        public int get(int i) { return i == 0 ? brewTime : fuel; }
        public void set(int i, int v) { if (i == 0) brewTime = v; else fuel = v; }
        public int getCount() { return 2; }
    };

    public BrewingStandBlockEntity(BlockPos pos, BlockState state) {
        super(TYPE, pos, state);
        Arrays.fill(items, ItemStack.EMPTY);
    }

    /** Each server tick: blaze powder refuels, a brewable load starts a 400-tick brew (one fuel) that ends in doBrew. */
    public static void serverTick(Level level, BlockPos pos, BlockState state, BrewingStandBlockEntity be) {
        ItemStack[] items = be.items;
        if (be.fuel <= 0 && items[4].is(Items.BLAZE_POWDER)) {
            be.fuel = 20;
            items[4].shrink(1);
        }
        boolean brewable = isBrewable(level.potionBrewing(), items);
        if (be.brewTime > 0) {
            if (--be.brewTime == 0 && brewable) doBrew(level.potionBrewing(), items);
            else if (!brewable || !items[3].is(be.ingredient)) be.brewTime = 0;
        } else if (brewable && be.fuel > 0) {
            be.fuel--;
            be.brewTime = 400;
            be.ingredient = items[3].getItem();
        }
    }

    private static boolean isBrewable(PotionBrewing brewing, ItemStack[] items) {
        if (items[3].isEmpty() || !brewing.isIngredient(items[3])) return false;
        for (int i = 0; i < 3; i++) if (!items[i].isEmpty() && brewing.hasMix(items[i], items[3])) return true;
        return false;
    }

    /**
     * Only shrinks the ingredient; the game's version also leaves the ingredient's crafting
     * remainder behind and plays the brewing sound.
     */
    private static void doBrew(PotionBrewing brewing, ItemStack[] items) {
        for (int i = 0; i < 3; i++) items[i] = brewing.mix(items[3], items[i]);
        items[3].shrink(1);
    }

    @Override public Component getDisplayName() { return Component.translatable("container.brewing"); }
    @Override public AbstractContainerMenu createMenu(int id, Inventory inventory, Player player) { return new BrewingStandMenu(id, inventory, this, dataAccess); }
    @Override public int getContainerSize() { return 5; }
    @Override public boolean isEmpty() { return Arrays.stream(items).allMatch(ItemStack::isEmpty); }
    @Override public ItemStack getItem(int slot) { return items[slot]; }
    @Override public ItemStack removeItem(int slot, int count) { return items[slot].split(count); }
    @Override public ItemStack removeItemNoUpdate(int slot) { ItemStack s = items[slot]; items[slot] = ItemStack.EMPTY; return s; }
    @Override public void setItem(int slot, ItemStack stack) { items[slot] = stack; }
    @Override public void clearContent() { Arrays.fill(items, ItemStack.EMPTY); }
}
