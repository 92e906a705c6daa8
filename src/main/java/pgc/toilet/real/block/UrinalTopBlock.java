/*
 * Models the upper half of the urinal, which has no state of its own and reads everything from the
 * UrinalBlock directly below. Use is forwarded to that block, the outline continues the base's
 * pipe and dividers over the lowest 6 pixels, and the block becomes air as soon as the block below
 * is not a UrinalBlock. Breaking it by hand drops one urinal item and clears the base without
 * drops.
 */
package pgc.toilet.real.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import pgc.toilet.real.ToiletReal;

public class UrinalTopBlock extends Block {
    public UrinalTopBlock(Properties properties) {
        super(properties);
    }

    // Forward interactions to the bottom block
    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
        BlockState below = level.getBlockState(pos.below());
        if (below.getBlock() instanceof UrinalBlock) {
            // The hit result is moved to the base position so the base handles the use as if it
            // had been clicked directly.
            return below.useWithoutItem(level, player, hit.withPosition(pos.below()));
        }
        // Without a base below, PASS lets the interaction fall through to other handlers.
        return InteractionResult.PASS;
    }

    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        BlockState below = level.getBlockState(pos.below());
        if (below.getBlock() instanceof UrinalBlock) {
            // FACING comes from the base because this block registers no properties.
            Direction dir = below.getValue(UrinalBlock.FACING);
            
            // Base pipe on the back wall
            VoxelShape shape;
            switch (dir) {
                // Same footprint as the base's pipe for each facing but 0–6 pixels tall; for NORTH
                // that is x 6.5–12, z 13.5–16 against the south edge.
                case SOUTH -> shape = Block.box(4, 0, 0.0, 9.5, 6, 2.5);
                case WEST -> shape = Block.box(13.5, 0, 4, 16, 6, 9.5);
                case EAST -> shape = Block.box(0, 0, 6.5, 2.5, 6, 12);
                case NORTH -> shape = Block.box(6.5, 0, 13.5, 12, 6, 16);
                default -> shape = Block.box(6.5, 0, 13.5, 12, 6, 16);
            }

            // Combine with dividers if present on the bottom block
            if (below.getValue(UrinalBlock.LEFT_DIVIDER)) {
                VoxelShape leftDiv;
                switch (dir) {
                    // Divider slabs repeat the base's divider footprints, cut to the lowest 6
                    // pixels of this cell.
                    case SOUTH -> leftDiv = Block.box(15, 0, 0, 17, 6, 12);
                    case WEST  -> leftDiv = Block.box(4, 0, 15, 16, 6, 17);
                    case EAST  -> leftDiv = Block.box(0, 0, -1, 12, 6, 1);
                    case NORTH -> leftDiv = Block.box(-1, 0, 4, 1, 6, 16);
                    default    -> leftDiv = Block.box(-1, 0, 4, 1, 6, 16);
                }
                shape = Shapes.or(shape, leftDiv);
            }
            if (below.getValue(UrinalBlock.RIGHT_DIVIDER)) {
                VoxelShape rightDiv;
                switch (dir) {
                    case SOUTH -> rightDiv = Block.box(-1, 0, 0, 1, 6, 12);
                    case WEST  -> rightDiv = Block.box(4, 0, -1, 16, 6, 1);
                    case EAST  -> rightDiv = Block.box(0, 0, 15, 12, 6, 17);
                    case NORTH -> rightDiv = Block.box(15, 0, 4, 17, 6, 16);
                    default    -> rightDiv = Block.box(15, 0, 4, 17, 6, 16);
                }
                shape = Shapes.or(shape, rightDiv);
            }
            return shape;
        }
        // A top with no urinal below gets an empty outline.
        return Shapes.empty();
    }
    
    @Override
    protected BlockState updateShape(BlockState state, Direction direction, BlockState neighborState, LevelAccessor level, BlockPos pos, BlockPos neighborPos) {
        // Mirrors UrinalBlock.updateShape: returning air removes this half when the base below is
        // replaced.
        if (direction == Direction.DOWN && !(neighborState.getBlock() instanceof UrinalBlock)) {
            return Blocks.AIR.defaultBlockState();
        }
        return super.updateShape(state, direction, neighborState, level, pos, neighborPos);
    }

    @Override
    public BlockState playerWillDestroy(Level level, BlockPos pos, BlockState state, Player player) {
        // Creative players get no item here; survival players get one URINAL item, since the top
        // half is what hands out the urinal.
        if (!level.isClientSide() && !player.isCreative()) {
            Block.popResource(level, pos, new ItemStack(ToiletReal.URINAL));
        }
        // The bottom half goes without a drop of its own, so the urinal drops only once.
        if (!level.isClientSide() && level.getBlockState(pos.below()).getBlock() instanceof UrinalBlock) {
            level.setBlock(pos.below(), Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL | Block.UPDATE_SUPPRESS_DROPS);
        }
        return super.playerWillDestroy(level, pos, state, player);
    }
    
    @Override
    public ItemStack getCloneItemStack(LevelReader level, BlockPos pos, BlockState state) {
        // Pick-block on the top half yields the urinal item rather than an item for this internal
        // block.
        return new ItemStack(ToiletReal.URINAL);
    }
}
