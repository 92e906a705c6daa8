// Stand-in for Minecraft 1.21.1: net.minecraft.world.item.Items (only the members the mod calls).
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class Items {
    public static final Item AIR = register("air", new Item(new Item.Properties()));
    public static final Item STONE = block(Blocks.STONE);
    public static final Item DIRT = block(Blocks.DIRT);
    public static final Item OAK_PLANKS = block(Blocks.OAK_PLANKS);
    public static final Item DANDELION = block(Blocks.DANDELION);
    public static final Item BROWN_MUSHROOM = block(Blocks.BROWN_MUSHROOM);
    public static final Item IRON_BLOCK = block(Blocks.IRON_BLOCK);
    public static final Item LIGHT_BLUE_STAINED_GLASS = block(Blocks.LIGHT_BLUE_STAINED_GLASS);
    public static final Item QUARTZ_BLOCK = block(Blocks.QUARTZ_BLOCK);
    public static final Item QUARTZ_PILLAR = block(Blocks.QUARTZ_PILLAR);
    public static final Item QUARTZ_BRICKS = block(Blocks.QUARTZ_BRICKS);
    public static final Item SMOOTH_QUARTZ = block(Blocks.SMOOTH_QUARTZ);
    public static final Item SMOOTH_QUARTZ_SLAB = block(Blocks.SMOOTH_QUARTZ_SLAB);
    public static final Item IRON_TRAPDOOR = block(Blocks.IRON_TRAPDOOR);
    public static final Item SEA_LANTERN = block(Blocks.SEA_LANTERN);
    public static final Item CAMPFIRE = block(Blocks.CAMPFIRE);
    public static final Item HONEY_BLOCK = block(Blocks.HONEY_BLOCK);
    public static final Item BREWING_STAND = block(Blocks.BREWING_STAND);
    public static final Item IRON_INGOT = register("iron_ingot", new Item(new Item.Properties()));
    public static final Item PAPER = register("paper", new Item(new Item.Properties()));
    public static final Item GUNPOWDER = register("gunpowder", new Item(new Item.Properties()));
    /**
     * Bone meal is a plain item here, so using it grows nothing, unlike the game.
     */
    public static final Item BONE_MEAL = register("bone_meal", new Item(new Item.Properties()));
    public static final Item BLAZE_POWDER = register("blaze_powder", new Item(new Item.Properties()));
    public static final Item DRAGON_BREATH = register("dragon_breath", new Item(new Item.Properties()));
    public static final Item SHEARS = register("shears", new Item(new Item.Properties().durability(238)));
    /**
     * Plain items here, unlike the game's sword and shears classes: no attack damage or speed
     * attributes and no shearing.
     */
    public static final Item DIAMOND_SWORD = register("diamond_sword", new Item(new Item.Properties().durability(1561)));
    public static final Item NETHERITE_PICKAXE = register("netherite_pickaxe", new Item(new Item.Properties().durability(2031)) {
        public float getDestroySpeed(ItemStack stack, BlockState state) { return state.is(BlockTags.MINEABLE_WITH_PICKAXE) ? 9.0F : 1.0F; }
    });
    public static final Item BUCKET = register("bucket", new Item(new Item.Properties().stacksTo(16)));
    /**
     * Water bucket and splash and lingering potions are plain items here: using one places no
     * water and throws nothing, unlike the game.
     */
    public static final Item WATER_BUCKET = register("water_bucket", new Item(new Item.Properties().stacksTo(1)));
    public static final Item MILK_BUCKET = register("milk_bucket", new MilkBucketItem(new Item.Properties().stacksTo(1)));
    public static final Item GLASS_BOTTLE = register("glass_bottle", new Item(new Item.Properties()));
    public static final Item POTION = register("potion", new PotionItem(new Item.Properties().stacksTo(1)));
    public static final Item SPLASH_POTION = register("splash_potion", new Item(new Item.Properties().stacksTo(1)));
    public static final Item LINGERING_POTION = register("lingering_potion", new Item(new Item.Properties().stacksTo(1)));

    private static Item block(Block block) { return Registry.register(BuiltInRegistries.ITEM, BuiltInRegistries.BLOCK.getKey(block), new BlockItem(block, new Item.Properties())); }
    private static Item register(String name, Item item) { return Registry.register(BuiltInRegistries.ITEM, ResourceLocation.withDefaultNamespace(name), item); }
}
