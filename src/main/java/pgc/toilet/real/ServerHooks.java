/*
 * Server-side hooks that drive the per-player needs tracker and decide whether breaking a urinal
 * should only strip a side divider. serverTick gives each online player a visual update on every
 * tick and a full NeedsTracker.tick at the configured rate. onUrinalBroken moves a hit on the top
 * half to the base block and traces again what the player is looking at. It then maps the hit
 * point to a 0..1 position across the urinal's face and, when an outer quarter holds a divider,
 * hands off to removeDivider.
 */
package pgc.toilet.real;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;

import pgc.toilet.real.block.UrinalBlock;
import pgc.toilet.real.block.UrinalTopBlock;
import pgc.toilet.real.config.ModConfig;
import pgc.toilet.real.tracker.NeedsTracker;

public final class ServerHooks {

    private ServerHooks() {
    }

    public static void serverTick(MinecraftServer server) {
        if (server == null)
            return;

        int rate = ModConfig.getConfig().getUpdateRate();
        for (ServerPlayer player : server.getPlayerList().getPlayers()) {
            NeedsTracker.visualTick(player);
            // The rate is checked against each player's own tickCount, so players reach full ticks
            // on different server ticks; with rate 20, tickCount 40 runs NeedsTracker.tick and 41
            // does not.
            if (player.tickCount % rate == 0) {
                NeedsTracker.tick(player);
            }
        }
    }

    public static boolean onUrinalBroken(Level level, Player player, BlockPos pos, BlockState state) {
        BlockPos basePos = pos;
        // Facing and dividers are read from the base block, so a hit on the top half is redirected
        // to the block below.
        if (state.getBlock() instanceof UrinalTopBlock) {
            basePos = pos.below();
            state = level.getBlockState(basePos);
        }

        if (!(state.getBlock() instanceof UrinalBlock))
            return false;

        // Traces up to 5 blocks along the view without stopping at fluids, to find the exact face
        // point that was hit.
        HitResult hit = player.pick(5.0D, 1.0F, false);
        if (hit.getType() != HitResult.Type.BLOCK)
            return false;
        BlockHitResult blockHit = (BlockHitResult) hit;
        BlockPos hitPos = blockHit.getBlockPos();

        if (!hitPos.equals(basePos) && !hitPos.equals(basePos.above()))
            return false;

        Direction facing = state.getValue(UrinalBlock.FACING);
        double hitX = blockHit.getLocation().x - basePos.getX();
        double hitZ = blockHit.getLocation().z - basePos.getZ();

        // d runs from the urinal's left edge (0) to its right edge (1) for its facing; e.g. facing
        // SOUTH with hitX 0.1 gives d 0.9, the right side. UP or DOWN give 0.5, which selects no
        // side.
        double d = switch (facing) {
            case NORTH -> hitX;
            case SOUTH -> 1 - hitX;
            case EAST -> hitZ;
            case WEST -> 1 - hitZ;
            default -> 0.5;
        };

        boolean isLeft = d < 0.25;
        boolean isRight = d > 0.75;

        if (isLeft && state.getValue(UrinalBlock.LEFT_DIVIDER)) {
            return removeDivider(level, player, basePos, state, UrinalBlock.LEFT_DIVIDER);
        } else if (isRight && state.getValue(UrinalBlock.RIGHT_DIVIDER)) {
            return removeDivider(level, player, basePos, state, UrinalBlock.RIGHT_DIVIDER);
        }

        // A hit in the middle half (0.25 to 0.75), or on a side without a divider, returns false.
        return false;
    }

    private static boolean removeDivider(Level level, Player player, BlockPos basePos, BlockState state,
            BooleanProperty side) {
        // Only the server changes the block and drops the item; the client still returns true so
        // both sides give the same result.
        if (!level.isClientSide()) {
            // UPDATE_ALL updates neighbours and sends the new state to clients.
            level.setBlock(basePos, state.setValue(side, false), Block.UPDATE_ALL);
            if (!player.isCreative()) {
                Block.popResource(level, basePos, new ItemStack(ToiletReal.URINAL_DIVIDER));
            }
        }
        return true;
    }
}
