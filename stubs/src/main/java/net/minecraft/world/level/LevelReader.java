// Stand-in for Minecraft 1.21.1: net.minecraft.world.level.LevelReader (only the members the mod calls).
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public interface LevelReader extends BlockAndTintGetter {
    boolean isClientSide();

    /** The collision shapes of the blocks touching the box, placed in the world. */
    default Iterable<VoxelShape> getBlockCollisions(Entity entity, AABB box) {
        List<VoxelShape> out = new ArrayList<>();
        CollisionContext ctx = entity == null ? CollisionContext.empty() : CollisionContext.of(entity);
        for (int x = Mth.floor(box.minX) - 1; x <= Mth.floor(box.maxX); x++)
            for (int y = Mth.floor(box.minY) - 1; y <= Mth.floor(box.maxY); y++)
                for (int z = Mth.floor(box.minZ) - 1; z <= Mth.floor(box.maxZ); z++) {
                    BlockPos pos = new BlockPos(x, y, z);
                    VoxelShape shape = getBlockState(pos).getCollisionShape(this, pos, ctx).move(x, y, z);
                    if (shape.toAabbs().stream().anyMatch(box::intersects)) out.add(shape);
                }
        return out;
    }
    /**
     * Only block shapes count here; Minecraft's noCollision also fails on entity collisions and,
     * for a non-null entity, on the world border.
     */
    default boolean noCollision(Entity entity, AABB box) { return !getBlockCollisions(entity, box).iterator().hasNext(); }
}
