package pgc.toilet.real.block;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ThreadLocalRandom;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import pgc.toilet.real.ToiletReal;
import pgc.toilet.real.config.ModConfig;
import pgc.toilet.real.entity.SeatEntity;
import pgc.toilet.real.entity.block.ToiletBowlBlockEntity;
import pgc.toilet.real.tracker.NeedsTracker;

/**
 * Two-block toilet: the bowl is the LOWER half and the tank the UPPER half. Both halves carry the
 * same properties and a block entity; only the lower one is drawn and holds the camo. Each half
 * turns to air when the other is gone, so breaking either one removes both.
 */
public class ToiletBowlBlock extends HorizontalDirectionalBlock implements EntityBlock {
    public static final MapCodec<ToiletBowlBlock> CODEC = simpleCodec(ToiletBowlBlock::new);

    @Override
    protected MapCodec<? extends HorizontalDirectionalBlock> codec() {
        return CODEC;
    }

    public static final DirectionProperty FACING = BlockStateProperties.HORIZONTAL_FACING;
    public static final EnumProperty<DoubleBlockHalf> HALF = BlockStateProperties.DOUBLE_BLOCK_HALF;
    public static final BooleanProperty OPEN = BooleanProperty.create("open");
    public static final BooleanProperty CLOGGED = BooleanProperty.create("clogged");
    public static final BooleanProperty DIRTY = BooleanProperty.create("dirty");
    /**
     * 1 is pee, 2 is poop; the plunger writes 0 together with DIRTY_LEVEL 0.
     */
    public static final IntegerProperty DIRTY_TYPE = IntegerProperty.create("dirty_type", 0, 2);
    /**
     * Counts the uses since the last plunge, up to 4. The renderer tints the water by level / 4.
     */
    public static final IntegerProperty DIRTY_LEVEL = IntegerProperty.create("dirty_level", 0, 4);

    /**
     * Lower-half positions plunged since their last poop flush. PlungerItem writes it from the
     * client and the server thread, so it is a concurrent map.
     */
    public static final Map<BlockPos, Boolean> POST_PLUNGE_COOLDOWN = new ConcurrentHashMap<>();

    public ToiletBowlBlock(Properties properties) {
        super(properties);
        this.registerDefaultState(this.stateDefinition.any()
                .setValue(FACING, Direction.NORTH)
                .setValue(HALF, DoubleBlockHalf.LOWER)
                .setValue(OPEN, false)
                .setValue(CLOGGED, false)
                .setValue(DIRTY, false)
                .setValue(DIRTY_TYPE, 0)
                .setValue(DIRTY_LEVEL, 0));
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext ctx) {
        BlockPos pos = ctx.getClickedPos();
        Level level = ctx.getLevel();
        // Same rule as the urinal: the tank needs a replaceable space above, below the build
        // limit. Returning null cancels the placement.
        if (pos.getY() < level.getMaxBuildHeight() - 1 && level.getBlockState(pos.above()).canBeReplaced(ctx)) {
            // The front of the bowl turns toward the placer.
            return this.defaultBlockState().setValue(FACING, ctx.getHorizontalDirection().getOpposite());
        }
        return null;
    }

    @Override
    public void setPlacedBy(Level level, BlockPos pos, BlockState state, LivingEntity placer, ItemStack itemStack) {
        // The tank copies the bowl's state with only HALF changed.
        level.setBlock(pos.above(), state.setValue(HALF, DoubleBlockHalf.UPPER), Block.UPDATE_ALL);
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        // Both halves get one; the renderer skips the upper half's.
        return new ToiletBowlBlockEntity(pos, state);
    }

    @Override
    protected RenderShape getRenderShape(BlockState state) {
        // GeckoLib draws the toilet through the block entity renderer.
        return RenderShape.ENTITYBLOCK_ANIMATED;
    }

    @Override
    protected ItemInteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        // The plunger skips the block so PlungerItem.useOn handles the click.
        if (stack.is(ToiletReal.PLUNGER)) {
            return ItemInteractionResult.SKIP_DEFAULT_BLOCK_INTERACTION;
        }
        if (state.getValue(HALF) == DoubleBlockHalf.UPPER) {
            // A block on the tank clads the toilet; the camo lives on the lower half's entity.
            if (stack.getItem() instanceof BlockItem blockItem && blockItem.getBlock() != this) {
                if (!level.isClientSide() && level.getBlockEntity(pos.below()) instanceof ToiletBowlBlockEntity be) {
                    be.setCamo(blockItem.getBlock().defaultBlockState());
                }
                return ItemInteractionResult.sidedSuccess(level.isClientSide());
            }
            // Shears strip the cladding again.
            if (stack.is(Items.SHEARS)) {
                if (!level.isClientSide() && level.getBlockEntity(pos.below()) instanceof ToiletBowlBlockEntity be) {
                    be.setCamo(null);
                }
                return ItemInteractionResult.sidedSuccess(level.isClientSide());
            }
        }
        // Anything else sits or flushes like an empty hand.
        return ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
        // The tank flushes.
        if (state.getValue(HALF) == DoubleBlockHalf.UPPER) {
            if (!level.isClientSide()) {
                flush(level, pos.below());
            }
            return InteractionResult.sidedSuccess(level.isClientSide());
        }

        // A clogged bowl cannot be sat on.
        if (state.getValue(CLOGGED)) {
            return InteractionResult.PASS;
        }

        // Only the server spawns the seat. There is no distance check and creative players can
        // sit too (startPeeing itself does nothing for them).
        if (!level.isClientSide() && player instanceof ServerPlayer sp) {
            Direction facing = state.getValue(FACING);

            SeatEntity seat = new SeatEntity(ToiletReal.SEAT_ENTITY_TYPE, level);
            // The seat sits on the bowl centre at y + 0.3, the point NeedsTracker locks a toilet
            // user to; the rider rides 0.25 above it.
            seat.setAnchor(pos.getX() + 0.5, pos.getY() + 0.3, pos.getZ() + 0.5);
            // The seat looks the way the bowl faces, so dismounting puts the player in front.
            seat.setYRot(facing.toYRot());
            level.addFreshEntity(seat);
            // force skips the boarding cooldown that follows standing up.
            sp.startRiding(seat, true);
            // Recorded after mounting (leaving an old seat clears the entry) and before
            // startPeeing syncs, so the sync reports the player as seated.
            NeedsTracker.activeSeats.put(sp.getUUID(), seat.getUUID());
            NeedsTracker.startPeeing(sp, pos, facing.getOpposite(), true);

            // Sitting soils the bowl: poop if the bowel has anything in it, otherwise pee. Both
            // halves get the same values.
            int type = NeedsTracker.getBowelMeter(sp) > 0 ? 2 : 1;
            BlockState used = state.setValue(DIRTY, true)
                    .setValue(DIRTY_TYPE, type)
                    .setValue(DIRTY_LEVEL, Math.min(4, state.getValue(DIRTY_LEVEL) + 1));
            level.setBlock(pos, used, Block.UPDATE_ALL);
            level.setBlock(pos.above(), used.setValue(HALF, DoubleBlockHalf.UPPER), Block.UPDATE_ALL);
        }

        return InteractionResult.sidedSuccess(level.isClientSide());
    }

    /**
     * Flushes the toilet whose lower half is at base: sound, the button animation and DIRTY
     * cleared. Flushing poop may clog it, except on the first poop flush after a plunge. A flush
     * never clears a clog.
     */
    private void flush(Level level, BlockPos base) {
        BlockState baseState = level.getBlockState(base);
        // A tank set by command without its bowl has nothing to flush.
        if (!baseState.is(this)) {
            return;
        }

        level.playSound(null, base, ToiletReal.TOILET_FLUSH_EVENT, SoundSource.BLOCKS, 1.0f, 1.0f);
        if (level.getBlockEntity(base) instanceof ToiletBowlBlockEntity be) {
            be.triggerAnim("flush_controller", "button");
        }

        // The cooldown entry is only used up by a poop flush.
        boolean poop = baseState.getValue(DIRTY) && baseState.getValue(DIRTY_TYPE) != 1;
        boolean clogs = poop
                && POST_PLUNGE_COOLDOWN.remove(base) == null
                && ThreadLocalRandom.current().nextDouble() < ModConfig.getConfig().clogChance;

        BlockState flushed = baseState.setValue(DIRTY, false);
        if (clogs) {
            // Clogging also opens the toilet, as /pgctoilet clog does.
            flushed = flushed.setValue(CLOGGED, true).setValue(OPEN, true);
        }
        level.setBlock(base, flushed, Block.UPDATE_ALL);
        level.setBlock(base.above(), flushed.setValue(HALF, DoubleBlockHalf.UPPER), Block.UPDATE_ALL);
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(FACING, HALF, OPEN, CLOGGED, DIRTY, DIRTY_TYPE, DIRTY_LEVEL);
    }

    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        Direction dir = state.getValue(FACING);

        // Boxes are in pixels. FACING is the front of the bowl; the tank stands at the back. The
        // bowl rim is at y 9, the tank reaches y 8 of the upper half.
        if (state.getValue(HALF) == DoubleBlockHalf.UPPER) {
            switch (dir) {
                case SOUTH -> { return Block.box(2, 0, 0, 14, 8, 4); }
                case WEST  -> { return Block.box(12, 0, 2, 16, 8, 14); }
                case EAST  -> { return Block.box(0, 0, 2, 4, 8, 14); }
                default    -> { return Block.box(2, 0, 12, 14, 8, 16); }
            }
        }

        VoxelShape bowl;
        VoxelShape tank;
        switch (dir) {
            case SOUTH -> {
                bowl = Block.box(3, 0, 3, 13, 9, 15);
                tank = Block.box(2, 0, 0, 14, 16, 4);
            }
            case WEST -> {
                bowl = Block.box(1, 0, 3, 13, 9, 13);
                tank = Block.box(12, 0, 2, 16, 16, 14);
            }
            case EAST -> {
                bowl = Block.box(3, 0, 3, 15, 9, 13);
                tank = Block.box(0, 0, 2, 4, 16, 14);
            }
            default -> {
                bowl = Block.box(3, 0, 1, 13, 9, 13);
                tank = Block.box(2, 0, 12, 14, 16, 16);
            }
        }
        return Shapes.or(bowl, tank);
    }

    @Override
    protected BlockState updateShape(BlockState state, Direction direction, BlockState neighborState, LevelAccessor level, BlockPos pos, BlockPos neighborPos) {
        // Each half needs its partner straight above or below. Only the partner's presence is
        // checked, so the other properties are left as they were set.
        DoubleBlockHalf half = state.getValue(HALF);
        if (half == DoubleBlockHalf.LOWER && direction == Direction.UP
                && !(neighborState.is(this) && neighborState.getValue(HALF) == DoubleBlockHalf.UPPER)) {
            return Blocks.AIR.defaultBlockState();
        }
        if (half == DoubleBlockHalf.UPPER && direction == Direction.DOWN
                && !(neighborState.is(this) && neighborState.getValue(HALF) == DoubleBlockHalf.LOWER)) {
            return Blocks.AIR.defaultBlockState();
        }
        return super.updateShape(state, direction, neighborState, level, pos, neighborPos);
    }

    @Override
    protected void onRemove(BlockState state, Level level, BlockPos pos, BlockState newState, boolean moved) {
        // Only a real removal counts, not a property change. Discarding the seat drops its rider.
        if (!state.is(newState.getBlock())) {
            for (SeatEntity seat : level.getEntitiesOfClass(SeatEntity.class, new AABB(pos))) {
                seat.discard();
            }
        }
        super.onRemove(state, level, pos, newState, moved);
    }
}
