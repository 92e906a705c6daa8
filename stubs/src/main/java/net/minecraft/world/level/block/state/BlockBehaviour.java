// Stand-in for Minecraft 1.21.1: net.minecraft.world.level.block.state.BlockBehaviour (only the members the mod calls).
package net.minecraft.world.level.block.state;

import com.mojang.serialization.MapCodec;
import java.util.Map;
import java.util.function.Function;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public abstract class BlockBehaviour {
    protected final Properties properties;
    protected final boolean hasCollision;
    protected final SoundType soundType;

    protected BlockBehaviour(Properties properties) {
        this.properties = properties;
        this.hasCollision = properties.hasCollision;
        this.soundType = properties.soundType;
    }
    /**
     * The game's simpleCodec decodes the block properties, but this one ignores its input and
     * builds a new block from default Properties on every decode.
     */
    public static <B extends Block> MapCodec<B> simpleCodec(Function<Properties, B> factory) { return MapCodec.unit(() -> factory.apply(Properties.of())); }
    public abstract Item asItem();
    protected abstract Block asBlock();
    public Properties properties() { return properties; }

    protected BlockState updateShape(BlockState state, Direction dir, BlockState neighbor, LevelAccessor level, BlockPos pos, BlockPos neighborPos) { return state; }
    protected void onPlace(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean moved) {}
    protected void onRemove(BlockState state, Level level, BlockPos pos, BlockState newState, boolean moved) {
        if (state.hasBlockEntity() && !state.is(newState.getBlock())) level.removeBlockEntity(pos);
    }
    protected ItemInteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) { return ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION; }
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) { return InteractionResult.PASS; }
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) { return Shapes.block(); }
    protected VoxelShape getCollisionShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) {
        return hasCollision ? state.getShape(level, pos) : Shapes.empty();
    }
    protected RenderShape getRenderShape(BlockState state) { return RenderShape.MODEL; }
    protected boolean canSurvive(BlockState state, LevelReader level, BlockPos pos) { return true; }
    protected boolean canBeReplaced(BlockState state, BlockPlaceContext ctx) {
        return properties.replaceable && (ctx.getItemInHand().isEmpty() || !ctx.getItemInHand().is(asItem()));
    }
    protected FluidState getFluidState(BlockState state) { return Fluids.EMPTY.defaultFluidState(); }
    protected void entityInside(BlockState state, Level level, BlockPos pos, Entity entity) {}
    /** Share of the block one tick of digging takes off. */
    protected float getDestroyProgress(BlockState state, Player player, BlockGetter level, BlockPos pos) {
        // Simpler than the game: a hardness of 0 returns 1 outright, and the divisor is always 30,
        // since there is no check for the right tool (the game uses 100 without it). Only the held
        // item's speed counts, so efficiency, haste, water and airborne slowdowns are ignored.
        float hardness = properties.destroyTime;
        if (hardness < 0) return 0;
        return hardness == 0 ? 1 : player.getMainHandItem().getDestroySpeed(state) / hardness / 30;
    }

    public abstract static class BlockStateBase extends StateHolder<Block, BlockState> {
        protected BlockStateBase(Block owner, Map<net.minecraft.world.level.block.state.properties.Property<?>, Comparable<?>> values) { super(owner, values); }
        protected abstract BlockState asState();
        public Block getBlock() { return owner; }
        public boolean is(Block block) { return owner == block; }
        public boolean is(TagKey<Block> tag) { return tag.contains(net.minecraft.core.registries.BuiltInRegistries.BLOCK.getKey(owner)); }
        public boolean isAir() { return owner.properties.isAir; }
        public boolean hasBlockEntity() { return owner instanceof EntityBlock; }
        public boolean canBeReplaced() { return owner.properties.replaceable; }
        public boolean canBeReplaced(BlockPlaceContext ctx) { return owner.canBeReplaced(asState(), ctx); }
        public boolean canSurvive(LevelReader level, BlockPos pos) { return owner.canSurvive(asState(), level, pos); }
        public boolean canOcclude() { return owner.properties.canOcclude; }
        public RenderShape getRenderShape() { return owner.getRenderShape(asState()); }
        public FluidState getFluidState() { return owner.getFluidState(asState()); }
        public SoundType getSoundType() { return owner.soundType; }
        public MapColor getMapColor(BlockGetter level, BlockPos pos) { return owner.properties.mapColor; }
        public float getDestroySpeed(BlockGetter level, BlockPos pos) { return owner.properties.destroyTime; }
        public float getDestroyProgress(Player player, BlockGetter level, BlockPos pos) { return owner.getDestroyProgress(asState(), player, level, pos); }
        public VoxelShape getShape(BlockGetter level, BlockPos pos) { return getShape(level, pos, CollisionContext.empty()); }
        public VoxelShape getShape(BlockGetter level, BlockPos pos, CollisionContext ctx) { return owner.getShape(asState(), level, pos, ctx); }
        public VoxelShape getCollisionShape(BlockGetter level, BlockPos pos) { return getCollisionShape(level, pos, CollisionContext.empty()); }
        public VoxelShape getCollisionShape(BlockGetter level, BlockPos pos, CollisionContext ctx) { return owner.getCollisionShape(asState(), level, pos, ctx); }
        /** Whether the face's centre is covered by the collision shape, so things can stand or hang there. */
        public boolean isFaceSturdy(BlockGetter level, BlockPos pos, Direction face) {
            double lo = 7 / 16.0, hi = 9 / 16.0;
            for (var b : getCollisionShape(level, pos).toAabbs()) {
                boolean touches = switch (face) {
                    case UP -> b.maxY >= 1; case DOWN -> b.minY <= 0; case EAST -> b.maxX >= 1;
                    case WEST -> b.minX <= 0; case SOUTH -> b.maxZ >= 1; case NORTH -> b.minZ <= 0;
                };
                boolean x = b.minX <= lo && b.maxX >= hi, y = b.minY <= lo && b.maxY >= hi, z = b.minZ <= lo && b.maxZ >= hi;
                if (touches && (face.getStepX() != 0 ? y && z : face.getStepY() != 0 ? x && z : x && y)) return true;
            }
            return false;
        }
        public BlockState updateShape(Direction dir, BlockState neighbor, LevelAccessor level, BlockPos pos, BlockPos neighborPos) {
            return owner.updateShape(asState(), dir, neighbor, level, pos, neighborPos);
        }
        public void onPlace(Level level, BlockPos pos, BlockState oldState, boolean moved) { owner.onPlace(asState(), level, pos, oldState, moved); }
        public void onRemove(Level level, BlockPos pos, BlockState newState, boolean moved) { owner.onRemove(asState(), level, pos, newState, moved); }
        public void entityInside(Level level, BlockPos pos, Entity entity) { owner.entityInside(asState(), level, pos, entity); }
        public ItemInteractionResult useItemOn(ItemStack stack, Level level, Player player, InteractionHand hand, BlockHitResult hit) {
            return owner.useItemOn(stack, asState(), level, hit.getBlockPos(), player, hand, hit);
        }
        public InteractionResult useWithoutItem(Level level, Player player, BlockHitResult hit) {
            return owner.useWithoutItem(asState(), level, hit.getBlockPos(), player, hit);
        }
    }

    public static class Properties implements Cloneable {
        MapColor mapColor = MapColor.NONE;
        boolean hasCollision = true;
        SoundType soundType = SoundType.STONE;
        float destroyTime;
        float explosionResistance;
        boolean canOcclude = true;
        boolean isAir;
        boolean replaceable;
        boolean noLootTable;

        protected Properties() {}
        public static Properties of() { return new Properties(); }
        public static Properties ofFullCopy(BlockBehaviour block) {
            try {
                return (Properties) block.properties.clone();
            } catch (CloneNotSupportedException e) {
                throw new IllegalStateException(e);
            }
        }
        public Properties mapColor(MapColor color) { mapColor = color; return this; }
        public Properties noCollission() { hasCollision = false; canOcclude = false; return this; }
        public Properties noOcclusion() { canOcclude = false; return this; }
        public Properties sound(SoundType type) { soundType = type; return this; }
        public Properties strength(float destroy, float resist) { destroyTime = destroy; explosionResistance = Math.max(0, resist); return this; }
        public Properties strength(float both) { return strength(both, both); }
        public Properties instabreak() { return strength(0); }
        public Properties air() { isAir = true; return this; }
        public Properties replaceable() { replaceable = true; return this; }
        public Properties noLootTable() { noLootTable = true; return this; }
        public boolean hasLootTable() { return !noLootTable; }
    }
}
