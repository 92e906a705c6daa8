/*
 * Places the divider as an ordinary block first; only when that placement does not consume the
 * click does it try to mark a divider on a urinal sitting where the block would have gone. The
 * click point, measured against that urinal's facing, picks the left or right divider flag, and
 * the stack shrinks by one for non-creative players.
 */
package pgc.toilet.real.item;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

import pgc.toilet.real.block.UrinalBlock;

/**
 * Item for placing urinal dividers on urinal blocks.
 */
public class UrinalDividerItem extends BlockItem {
	public UrinalDividerItem(Block block, Properties properties) {
		super(block, properties);
	}

	@Override
	public InteractionResult useOn(UseOnContext context) {
		// First try to place the item as a block
		InteractionResult result = super.useOn(context);

		// If placement didn't consume the action, try to add a divider to an adjacent urinal
		if (result == InteractionResult.FAIL || result == InteractionResult.PASS || !result.consumesAction()) {
			Level level = context.getLevel();
			BlockPos clickPos = context.getClickedPos();
			Direction side = context.getClickedFace();
			// The neighbour across the clicked face, which is the spot a normal placement would
			// have filled.
			BlockPos targetPos = clickPos.relative(side);
			BlockState targetState = level.getBlockState(targetPos);

			if (targetState.getBlock() instanceof UrinalBlock) {
				Direction facing = targetState.getValue(UrinalBlock.FACING);

				// Determine which side based on click position
				double hitX = context.getClickLocation().x - targetPos.getX();
				// Offsets within the urinal's block; the Y coordinate plays no part in choosing
				// the side.
				double hitZ = context.getClickLocation().z - targetPos.getZ();

				boolean isLeft = false;
				// Example: facing NORTH with hitX 0.3 gives left, while facing SOUTH with hitX 0.3
				// gives right. EAST and WEST use hitZ the same way.
				if (facing == Direction.NORTH || facing == Direction.SOUTH) {
					isLeft = (facing == Direction.NORTH && hitX < 0.5) ||
							(facing == Direction.SOUTH && hitX > 0.5);
				} else {
					isLeft = (facing == Direction.EAST && hitZ < 0.5) ||
							(facing == Direction.WEST && hitZ > 0.5);
				}

				// If the chosen side already has a divider, the other side is not tried, and the
				// original placement result is returned.
				if (isLeft && !targetState.getValue(UrinalBlock.LEFT_DIVIDER)) {
					// Place left divider
					level.setBlock(targetPos, targetState.setValue(UrinalBlock.LEFT_DIVIDER, true), Block.UPDATE_ALL);
					if (context.getPlayer() != null && !context.getPlayer().isCreative()) {
						context.getItemInHand().shrink(1);
					}
					level.playSound(null, targetPos, SoundEvents.STONE_PLACE, SoundSource.BLOCKS, 1.0F, 1.0F);
					// Both branches set only one flag and keep every other state value unchanged.
					return InteractionResult.SUCCESS;
				} else if (!isLeft && !targetState.getValue(UrinalBlock.RIGHT_DIVIDER)) {
					// Place right divider
					level.setBlock(targetPos, targetState.setValue(UrinalBlock.RIGHT_DIVIDER, true), Block.UPDATE_ALL);
					if (context.getPlayer() != null && !context.getPlayer().isCreative()) {
						context.getItemInHand().shrink(1);
					}
					level.playSound(null, targetPos, SoundEvents.STONE_PLACE, SoundSource.BLOCKS, 1.0F, 1.0F);
					return InteractionResult.SUCCESS;
				}
			}
		}

		return result;
	}
}
