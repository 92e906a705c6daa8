package pgc.toilet.real.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * A thin puddle lying on the floor. It needs a floor that can hold it and turns to air when that
 * floor goes.
 */
public class PeePuddleBlock extends Block {
    public PeePuddleBlock(Properties properties) {
        super(properties);
    }

    /**
     * The puddle state to place at pos. Callers check the space and the floor first, so this
     * always answers a puddle, never air.
     */
    public BlockState getStateAt(Level level, BlockPos pos) {
        return this.defaultBlockState();
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext ctx) {
        // Placing the item uses the same state as relief and accidents. BlockItem then checks
        // canSurvive.
        return this.getStateAt(ctx.getLevel(), ctx.getClickedPos());
    }

    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // One pixel thick over the whole floor.
        return Block.box(0, 0, 0, 16, 1, 16);
    }

    @Override
    protected boolean canSurvive(BlockState state, LevelReader level, BlockPos pos) {
        // The same floor test NeedsTracker makes before placing a puddle.
        return Block.canSupportCenter(level, pos.below(), Direction.UP);
    }

    @Override
    protected BlockState updateShape(BlockState state, Direction direction, BlockState neighborState, LevelAccessor level, BlockPos pos, BlockPos neighborPos) {
        // Losing the floor removes the puddle.
        if (direction == Direction.DOWN && !this.canSurvive(state, level, pos)) {
            return Blocks.AIR.defaultBlockState();
        }
        return super.updateShape(state, direction, neighborState, level, pos, neighborPos);
    }
}
