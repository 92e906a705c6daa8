// Stand-in for Minecraft 1.21.1: net.minecraft.world.level.BlockGetter (only the members the mod calls).
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.util.Mth;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.VoxelShape;

public interface BlockGetter extends LevelHeightAccessor {
    BlockEntity getBlockEntity(BlockPos pos);
    BlockState getBlockState(BlockPos pos);
    FluidState getFluidState(BlockPos pos);

    /** The first block shape (or fluid, if asked) the segment of the context meets, or a miss at its end. */
    default BlockHitResult clip(ClipContext ctx) {
        Vec3 from = ctx.getFrom(), to = ctx.getTo();
        BlockHitResult best = null;
        double bestDist = Double.MAX_VALUE;
        for (int x = Mth.floor(Math.min(from.x, to.x)); x <= Mth.floor(Math.max(from.x, to.x)); x++)
            for (int y = Mth.floor(Math.min(from.y, to.y)); y <= Mth.floor(Math.max(from.y, to.y)); y++)
                for (int z = Mth.floor(Math.min(from.z, to.z)); z <= Mth.floor(Math.max(from.z, to.z)); z++) {
                    BlockPos pos = new BlockPos(x, y, z);
                    VoxelShape shape = ctx.getBlockShape(getBlockState(pos), this, pos);
                    BlockHitResult hit = shape.clip(from, to, pos);
                    // Fluids count only for ANY here, as a full cube hit on face UP where no block
                    // shape is hit; Minecraft also picks them for SOURCE_ONLY and WATER and keeps
                    // the nearer hit.
                    if (hit == null && ctx.fluid() == ClipContext.Fluid.ANY && !getFluidState(pos).isEmpty())
                        hit = new net.minecraft.world.phys.AABB(pos).clip(from, to).map(v -> new BlockHitResult(v, net.minecraft.core.Direction.UP, pos, false)).orElse(null);
                    if (hit != null && hit.getLocation().distanceToSqr(from) < bestDist) {
                        best = hit;
                        bestDist = hit.getLocation().distanceToSqr(from);
                    }
                }
        if (best != null) return best;
        Vec3 d = from.subtract(to);
        return BlockHitResult.miss(to, net.minecraft.core.Direction.getNearest(d.x, d.y, d.z), BlockPos.containing(to.x, to.y, to.z));
    }
}
