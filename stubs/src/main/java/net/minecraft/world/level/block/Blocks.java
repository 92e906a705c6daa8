// Stand-in for Minecraft 1.21.1: net.minecraft.world.level.block.Blocks (only the members the mod calls).
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class Blocks {
    /**
     * Unlike the game's AirBlock, this air keeps the inherited MODEL render shape instead of
     * INVISIBLE.
     */
    public static final Block AIR = register("air", new Block(Properties.of().noCollission().noLootTable().air().replaceable()) {
        protected VoxelShape getShape(BlockState s, BlockGetter l, BlockPos p, CollisionContext c) { return Shapes.empty(); }
    });
    public static final Block STONE = register("stone", solid(1.5F, 6.0F));
    public static final Block DIRT = register("dirt", solid(0.5F, 0.5F));
    public static final Block OAK_PLANKS = register("oak_planks", solid(2.0F, 3.0F));
    /**
     * A plain block that reports still water, unlike the game's LiquidBlock, which flows and
     * carries a level property.
     */
    public static final Block WATER = register("water", new Block(Properties.of().mapColor(MapColor.WATER).noCollission().strength(100.0F).noLootTable().replaceable()) {
        protected VoxelShape getShape(BlockState s, BlockGetter l, BlockPos p, CollisionContext c) { return Shapes.empty(); }
        protected FluidState getFluidState(BlockState s) { return Fluids.WATER.defaultFluidState(); }
    });
    public static final Block DANDELION = register("dandelion", shaped(Properties.of().noCollission().instabreak(), 5, 0, 5, 11, 10, 11));
    public static final Block BROWN_MUSHROOM = register("brown_mushroom", shaped(Properties.of().noCollission().instabreak(), 5, 0, 5, 11, 6, 11));
    public static final Block IRON_BLOCK = register("iron_block", solid(5.0F, 6.0F));
    /**
     * Only the flat shape matches; unlike the game's FireBlock, this fire never spreads, burns out
     * or hurts entities inside it.
     */
    public static final Block FIRE = register("fire", shaped(Properties.of().mapColor(MapColor.FIRE).noCollission().instabreak().replaceable().noLootTable(), 0, 0, 0, 16, 1, 16));
    public static final Block SOUL_FIRE = register("soul_fire", shaped(Properties.of().mapColor(MapColor.FIRE).noCollission().instabreak().replaceable().noLootTable(), 0, 0, 0, 16, 1, 16));
    public static final Block LIGHT_BLUE_STAINED_GLASS = register("light_blue_stained_glass", new Block(Properties.of().strength(0.3F).noOcclusion()));
    public static final Block QUARTZ_BLOCK = register("quartz_block", solid(0.8F, 0.8F));
    public static final Block QUARTZ_PILLAR = register("quartz_pillar", solid(0.8F, 0.8F));
    public static final Block QUARTZ_BRICKS = register("quartz_bricks", solid(0.8F, 0.8F));
    public static final Block SMOOTH_QUARTZ = register("smooth_quartz", solid(2.0F, 6.0F));
    public static final Block SMOOTH_QUARTZ_SLAB = register("smooth_quartz_slab", shaped(Properties.of().strength(2.0F, 6.0F), 0, 0, 0, 16, 8, 16));
    /**
     * A fixed bottom shape, whereas the game's trapdoor has facing, half and open properties.
     */
    public static final Block IRON_TRAPDOOR = register("iron_trapdoor", shaped(Properties.of().strength(5.0F).noOcclusion(), 0, 0, 0, 16, 3, 16));
    public static final Block SEA_LANTERN = register("sea_lantern", solid(0.3F, 0.3F));
    public static final Block CAMPFIRE = register("campfire", new CampfireBlock(Properties.of().strength(2.0F).noOcclusion()));
    public static final Block WATER_CAULDRON = register("water_cauldron", new LayeredCauldronBlock(Properties.of().strength(2.0F).noOcclusion()));
    public static final Block HONEY_BLOCK = register("honey_block", shaped(Properties.of().noOcclusion(), 1, 0, 1, 15, 15, 15));
    public static final Block BREWING_STAND = register("brewing_stand", new BrewingStandBlock(Properties.of().strength(0.5F).noOcclusion()));

    private static Block solid(float destroy, float resist) { return new Block(Properties.of().strength(destroy, resist)); }
    private static Block shaped(Properties props, double x1, double y1, double z1, double x2, double y2, double z2) {
        VoxelShape shape = Block.box(x1, y1, z1, x2, y2, z2);
        return new Block(props) {
            protected VoxelShape getShape(BlockState s, BlockGetter l, BlockPos p, CollisionContext c) { return shape; }
        };
    }
    private static Block register(String name, Block block) {
        return Registry.register(BuiltInRegistries.BLOCK, ResourceLocation.withDefaultNamespace(name), block);
    }
}
