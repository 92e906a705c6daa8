/*
 * Models the lower half of a two-block urinal whose front faces the player who placed it.
 * Placement is refused unless the cell above is free and within build height; setPlacedBy then
 * fills that cell with the top half, and each half turns into air when its partner disappears,
 * through updateShape here and in UrinalTopBlock. Using it on the server with a positive bladder
 * meter starts peeing through NeedsTracker and marks the state DIRTY. The outline is the basin
 * plus optional divider slabs chosen from FACING, LEFT_DIVIDER and RIGHT_DIVIDER, and removal
 * drops one divider item per flag set.
 */
package pgc.toilet.real.block;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import pgc.toilet.real.ToiletReal;
import pgc.toilet.real.tracker.NeedsTracker;

public class UrinalBlock extends HorizontalDirectionalBlock {
    /**
     * Returned by codec(); simpleCodec rebuilds the block through the Properties-only constructor,
     * so that constructor must keep its single-argument signature.
     */
    public static final MapCodec<UrinalBlock> CODEC = simpleCodec(UrinalBlock::new);

    @Override
    protected MapCodec<? extends HorizontalDirectionalBlock> codec() {
        return CODEC;
    }

    public static final DirectionProperty FACING = BlockStateProperties.HORIZONTAL_FACING;
    /**
     * Set to true by useWithoutItem; nothing in this class sets it back to false once a placed
     * urinal is dirty.
     */
    public static final BooleanProperty DIRTY = BooleanProperty.create("dirty");
    /**
     * Each side flag adds a divider slab to the outline and one URINAL_DIVIDER drop when the block
     * is removed.
     */
    public static final BooleanProperty LEFT_DIVIDER = BooleanProperty.create("left_divider");
    public static final BooleanProperty RIGHT_DIVIDER = BooleanProperty.create("right_divider");

    public UrinalBlock(Properties properties) {
        super(properties);
        this.registerDefaultState(this.stateDefinition.any()
                .setValue(FACING, Direction.NORTH)
                .setValue(DIRTY, false)
                .setValue(LEFT_DIVIDER, false)
                .setValue(RIGHT_DIVIDER, false));
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext ctx) {
        BlockPos pos = ctx.getClickedPos();
        Level level = ctx.getLevel();
        // The Y check keeps pos.above() inside the buildable range, and canBeReplaced requires
        // room for the top half; returning null makes the game cancel the placement.
        if (pos.getY() < level.getMaxBuildHeight() - 1 && level.getBlockState(pos.above()).canBeReplaced(ctx)) {
            // Facing is the reverse of the player's look direction, so a player looking north gets
            // a SOUTH-facing urinal pointing back at them.
            return this.defaultBlockState()
                    .setValue(FACING, ctx.getHorizontalDirection().getOpposite())
                    .setValue(DIRTY, false);
        }
        return null;
    }

    @Override
    public void setPlacedBy(Level level, BlockPos pos, BlockState state, LivingEntity placer, ItemStack itemStack) {
        // The top must be a UrinalTopBlock, because updateShape below turns this base into air
        // whenever the block above is anything else.
        level.setBlock(pos.above(), ToiletReal.URINAL_TOP.defaultBlockState(), Block.UPDATE_ALL);
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
        if (!level.isClientSide() && player.isAlive()) {
            Direction facing = state.getValue(FACING);
            
            if (player instanceof ServerPlayer sp) {
                // With a meter of zero or less nothing happens; otherwise peeing starts here in
                // the urinal's direction and the state is rewritten with DIRTY set, notifying
                // neighbours and clients.
                if (NeedsTracker.getBladderMeter(sp) > 0) {
                    NeedsTracker.startPeeing(sp, pos, facing, false);
                    
                    level.setBlock(pos, state.setValue(DIRTY, true), Block.UPDATE_ALL);
                }
            }
        }
        
        // Reports success on both sides even when nothing was triggered, so the interaction always
        // ends here.
        return InteractionResult.sidedSuccess(level.isClientSide());
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(FACING, DIRTY, LEFT_DIVIDER, RIGHT_DIVIDER);
    }

    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // Boxes are in 1/16-block pixels and the basin hugs the side opposite FACING; for NORTH it
        // spans x 4–12, z 10–16, flush against the south edge, and the other cases are that box
        // rotated.
        Direction dir = state.getValue(FACING);
        
        VoxelShape basin;
        VoxelShape pipe;
        
        switch (dir) {
            case SOUTH -> {
                basin = Block.box(4, 2, 0, 12, 16, 6);
                pipe  = Block.box(4, 16, 0.0, 9.5, 16, 2.5);
            }
            case WEST -> {
                basin = Block.box(10, 2, 4, 16, 16, 12);
                pipe  = Block.box(13.5, 16, 4, 16, 16, 9.5);
            }
            case EAST -> {
                basin = Block.box(0, 2, 4, 6, 16, 12);
                pipe  = Block.box(0.0, 16, 6.5, 2.5, 16, 12);
            }
            case NORTH -> {
                basin = Block.box(4, 2, 10, 12, 16, 16);
                pipe  = Block.box(6.5, 16, 13.5, 12, 16, 16);
            }
            // FACING only holds horizontal values, so this branch repeats NORTH just to keep both
            // variables assigned.
            default -> {
                basin = Block.box(4, 2, 10, 12, 16, 16);
                pipe  = Block.box(6.5, 16, 13.5, 12, 16, 16);
            }
        }
        
        
        VoxelShape shape = Shapes.or(basin, pipe);
        
        
        // Divider slabs are 2 pixels thick at -1–1 or 15–17, overhanging one pixel into the
        // neighbouring cell; for NORTH the left slab sits on the west edge and the right on the
        // east edge.
        if (state.getValue(LEFT_DIVIDER)) {
            VoxelShape leftDiv;
            switch (dir) {
                case SOUTH -> leftDiv = Block.box(15, 2, 0, 17, 16, 12);
                case WEST  -> leftDiv = Block.box(4, 2, 15, 16, 16, 17);
                case EAST  -> leftDiv = Block.box(0, 2, -1, 12, 16, 1);
                case NORTH -> leftDiv = Block.box(-1, 2, 4, 1, 16, 16);
                default    -> leftDiv = Block.box(-1, 2, 4, 1, 16, 16);
            }
            shape = Shapes.or(shape, leftDiv);
        }
        
        
        if (state.getValue(RIGHT_DIVIDER)) {
            VoxelShape rightDiv;
            switch (dir) {
                case SOUTH -> rightDiv = Block.box(-1, 2, 0, 1, 16, 12);
                case WEST  -> rightDiv = Block.box(4, 2, -1, 16, 16, 1);
                case EAST  -> rightDiv = Block.box(0, 2, 15, 12, 16, 17);
                case NORTH -> rightDiv = Block.box(15, 2, 4, 17, 16, 16);
                default    -> rightDiv = Block.box(15, 2, 4, 17, 16, 16);
            }
            shape = Shapes.or(shape, rightDiv);
        }
        
        return shape;
    }
    
    @Override
    protected BlockState updateShape(BlockState state, Direction direction, BlockState neighborState, LevelAccessor level, BlockPos pos, BlockPos neighborPos) {
        // If the block above is no longer the top part, break the bottom part
        if (direction == Direction.UP && !(neighborState.getBlock() instanceof UrinalTopBlock)) {
            return Blocks.AIR.defaultBlockState();
        }
        return super.updateShape(state, direction, neighborState, level, pos, neighborPos);
    }
    
    @Override
    protected void onRemove(BlockState state, Level level, BlockPos pos, BlockState newState, boolean moved) {
        // Runs only when the block itself changes, so rewriting the state to set DIRTY drops
        // nothing; with both flags set, two divider items drop.
        if (!state.is(newState.getBlock())) {
            // Drop dividers if they are attached
            if (state.getValue(LEFT_DIVIDER)) {
                Block.popResource(level, pos, new ItemStack(ToiletReal.URINAL_DIVIDER));
            }
            if (state.getValue(RIGHT_DIVIDER)) {
                Block.popResource(level, pos, new ItemStack(ToiletReal.URINAL_DIVIDER));
            }
        }
        super.onRemove(state, level, pos, newState, moved);
    }
}
