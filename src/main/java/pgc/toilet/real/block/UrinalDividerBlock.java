/*
 * Models a standalone divider that stores its facing and a left, right or single position, reusing
 * ChestType as that three-way tag. The position is picked once at placement from where on the
 * clicked cell the player aimed, and getShape turns facing plus position into a thin upright slab
 * whose footprint matches the divider slabs UrinalBlock draws, only taller.
 */
package pgc.toilet.real.block;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.ChestType;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class UrinalDividerBlock extends HorizontalDirectionalBlock {
    public static final MapCodec<UrinalDividerBlock> CODEC = simpleCodec(UrinalDividerBlock::new);

    @Override
    protected MapCodec<? extends HorizontalDirectionalBlock> codec() {
        return CODEC;
    }

    public static final DirectionProperty FACING = BlockStateProperties.HORIZONTAL_FACING;
    public static final EnumProperty<ChestType> TYPE = BlockStateProperties.CHEST_TYPE;

    public UrinalDividerBlock(Properties properties) {
        super(properties);
        this.registerDefaultState(this.stateDefinition.any()
                .setValue(FACING, Direction.NORTH)
                .setValue(TYPE, ChestType.SINGLE));
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext ctx) {
        // Like the urinal, the divider faces back toward the placing player.
        Direction facing = ctx.getHorizontalDirection().getOpposite();
        // Fractions from 0 to 1 giving where the hit point lies within the clicked cell.
        double hitX = ctx.getClickLocation().x - ctx.getClickedPos().getX();
        double hitZ = ctx.getClickLocation().z - ctx.getClickedPos().getZ();
        
        ChestType type = ChestType.SINGLE;
        
        // Logic to auto-attach as left or right divider based on where player clicked
        // Facing North: hit x < 0.3 -> LEFT, hit x > 0.7 -> RIGHT
        
        if (facing == Direction.NORTH) {
            // The outer 30% on either side chooses LEFT or RIGHT and the middle 40% keeps SINGLE;
            // facing NORTH, hitX 0.2 gives LEFT and hitX 0.5 stays SINGLE, while facing SOUTH the
            // same 0.2 gives RIGHT because the sides swap.
            if (hitX < 0.3) type = ChestType.LEFT;
            else if (hitX > 0.7) type = ChestType.RIGHT;
        } else if (facing == Direction.SOUTH) {
            if (hitX > 0.7) type = ChestType.LEFT; // Mirror of North
            else if (hitX < 0.3) type = ChestType.RIGHT;
        } else if (facing == Direction.EAST) {
            // EAST and WEST test the Z fraction instead, with WEST mirrored against EAST in the
            // same way.
            if (hitZ < 0.3) type = ChestType.LEFT;
            else if (hitZ > 0.7) type = ChestType.RIGHT;
        } else if (facing == Direction.WEST) {
            if (hitZ > 0.7) type = ChestType.LEFT;
            else if (hitZ < 0.3) type = ChestType.RIGHT;
        }

        return this.defaultBlockState().setValue(FACING, facing).setValue(TYPE, type);
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(FACING, TYPE);
    }

    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        Direction dir = state.getValue(FACING);
        ChestType type = state.getValue(TYPE);
        
        // Divider shape: 2 to 22 height (20 pixels tall), 2 pixels thick
        if (type == ChestType.LEFT) {
            // Left Divider (sits on the left edge relative to facing)
            switch (dir) {
                // Same footprint as UrinalBlock's left divider for this facing, but the top is
                // raised from 16 to 22, so it rises 6 pixels into the cell above.
                case SOUTH -> { return Block.box(15, 2, 0, 17, 22, 12); }
                case WEST  -> { return Block.box(4, 2, 15, 16, 22, 17); }
                case EAST  -> { return Block.box(0, 2, -1, 12, 22, 1); }
                case NORTH -> { return Block.box(-1, 2, 4, 1, 22, 16); }
            }
        } else if (type == ChestType.RIGHT) {
            // Right Divider (sits on the right edge relative to facing)
            switch (dir) {
                // Right slabs mirror the left ones across the cell, again matching UrinalBlock's
                // right divider footprints.
                case SOUTH -> { return Block.box(-1, 2, 0, 1, 22, 12); }
                case WEST  -> { return Block.box(4, 2, -1, 16, 22, 1); }
                case EAST  -> { return Block.box(0, 2, 15, 12, 22, 17); }
                case NORTH -> { return Block.box(15, 2, 4, 17, 22, 16); }
            }
        } else {
            // Single Divider (centered)
            switch (dir) {
                // Centred slab two pixels wide (7 to 9) running 12 pixels forward from the back
                // edge opposite FACING.
                case SOUTH -> { return Block.box(7, 2, 0, 9, 22, 12); }
                case WEST  -> { return Block.box(4, 2, 7, 16, 22, 9); }
                case EAST  -> { return Block.box(0, 2, 7, 12, 22, 9); }
                case NORTH -> { return Block.box(7, 2, 4, 9, 22, 16); }
            }
        }
        // Reached only when no case returned; it equals the NORTH single shape.
        return Block.box(7, 2, 4, 9, 22, 16); // Default
    }
}
