// Stand-in for Minecraft 1.21.1: net.minecraft.world.phys.shapes.VoxelShape, here a list of boxes in block space.
package net.minecraft.world.phys.shapes;

import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public class VoxelShape {
    private final List<AABB> boxes;

    VoxelShape(List<AABB> boxes) { this.boxes = List.copyOf(boxes); }
    public List<AABB> toAabbs() { return boxes; }
    public boolean isEmpty() { return boxes.isEmpty(); }
    /**
     * An empty shape gives 0 here, unlike Minecraft, where max of an empty shape is negative
     * infinity and min is positive infinity.
     */
    public double max(int axis) { return boxes.stream().mapToDouble(b -> axis == 0 ? b.maxX : axis == 1 ? b.maxY : b.maxZ).max().orElse(0); }
    public double min(int axis) { return boxes.stream().mapToDouble(b -> axis == 0 ? b.minX : axis == 1 ? b.minY : b.minZ).min().orElse(0); }
    public AABB bounds() {
        if (boxes.isEmpty()) throw new UnsupportedOperationException("No bounds for empty shape.");
        return new AABB(min(0), min(1), min(2), max(0), max(1), max(2));
    }
    public void forAllBoxes(Shapes.DoubleLineConsumer consumer) {
        for (AABB b : boxes) consumer.consume(b.minX, b.minY, b.minZ, b.maxX, b.maxY, b.maxZ);
    }
    public VoxelShape move(double dx, double dy, double dz) { return new VoxelShape(boxes.stream().map(b -> b.move(dx, dy, dz)).toList()); }
    public BlockHitResult clip(Vec3 from, Vec3 to, BlockPos pos) { return AABB.clip(boxes, from, to, pos); }
}
