// Stand-in for Minecraft 1.21.1: net.minecraft.world.phys.AABB (only the members the mod calls).
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;

public class AABB {
    public final double minX, minY, minZ, maxX, maxY, maxZ;

    public AABB(double x1, double y1, double z1, double x2, double y2, double z2) {
        minX = Math.min(x1, x2); minY = Math.min(y1, y2); minZ = Math.min(z1, z2);
        maxX = Math.max(x1, x2); maxY = Math.max(y1, y2); maxZ = Math.max(z1, z2);
    }
    public AABB(BlockPos p) { this(p.getX(), p.getY(), p.getZ(), p.getX() + 1, p.getY() + 1, p.getZ() + 1); }
    public AABB(Vec3 a, Vec3 b) { this(a.x, a.y, a.z, b.x, b.y, b.z); }
    public static AABB ofSize(Vec3 c, double w, double h, double d) { return new AABB(c.x - w / 2, c.y - h / 2, c.z - d / 2, c.x + w / 2, c.y + h / 2, c.z + d / 2); }
    public AABB inflate(double d) { return inflate(d, d, d); }
    public AABB inflate(double dx, double dy, double dz) { return new AABB(minX - dx, minY - dy, minZ - dz, maxX + dx, maxY + dy, maxZ + dz); }
    public AABB deflate(double d) { return inflate(-d); }
    public AABB move(double dx, double dy, double dz) { return new AABB(minX + dx, minY + dy, minZ + dz, maxX + dx, maxY + dy, maxZ + dz); }
    public AABB move(BlockPos p) { return move(p.getX(), p.getY(), p.getZ()); }
    public AABB move(Vec3 v) { return move(v.x, v.y, v.z); }
    public AABB expandTowards(double dx, double dy, double dz) {
        return new AABB(minX + Math.min(dx, 0), minY + Math.min(dy, 0), minZ + Math.min(dz, 0), maxX + Math.max(dx, 0), maxY + Math.max(dy, 0), maxZ + Math.max(dz, 0));
    }
    public AABB expandTowards(Vec3 v) { return expandTowards(v.x, v.y, v.z); }
    public boolean intersects(double x1, double y1, double z1, double x2, double y2, double z2) {
        return minX < x2 && maxX > x1 && minY < y2 && maxY > y1 && minZ < z2 && maxZ > z1;
    }
    public boolean intersects(AABB o) { return intersects(o.minX, o.minY, o.minZ, o.maxX, o.maxY, o.maxZ); }
    public boolean contains(double x, double y, double z) { return x >= minX && x < maxX && y >= minY && y < maxY && z >= minZ && z < maxZ; }
    public boolean contains(Vec3 v) { return contains(v.x, v.y, v.z); }
    public Vec3 getCenter() { return new Vec3((minX + maxX) / 2, (minY + maxY) / 2, (minZ + maxZ) / 2); }
    public double getXsize() { return maxX - minX; }
    public double getYsize() { return maxY - minY; }
    public double getZsize() { return maxZ - minZ; }

    /** Where the segment from..to first enters one of the boxes (moved to pos), or null. */
    public static BlockHitResult clip(Iterable<AABB> boxes, Vec3 from, Vec3 to, BlockPos pos) {
        double[] best = {1.0};
        Direction bestFace = null;
        Vec3 d = to.subtract(from);
        for (AABB b : boxes) {
            Direction face = b.move(pos).clipFace(from, d, best);
            if (face != null) bestFace = face;
        }
        return bestFace == null ? null : new BlockHitResult(from.add(d.scale(best[0])), bestFace, pos, false);
    }
    public java.util.Optional<Vec3> clip(Vec3 from, Vec3 to) {
        double[] t = {1.0};
        Vec3 d = to.subtract(from);
        return clipFace(from, d, t) == null ? java.util.Optional.empty() : java.util.Optional.of(from.add(d.scale(t[0])));
    }
    private Direction clipFace(Vec3 o, Vec3 d, double[] best) {
        Direction face = null;
        double[][] planes = {{minX, -1}, {maxX, 1}, {minY, -1}, {maxY, 1}, {minZ, -1}, {maxZ, 1}};
        Direction[] faces = {Direction.WEST, Direction.EAST, Direction.DOWN, Direction.UP, Direction.NORTH, Direction.SOUTH};
        double[] os = {o.x, o.y, o.z}, ds = {d.x, d.y, d.z};
        for (int i = 0; i < 6; i++) {
            int a = i / 2;
            // Only an exactly zero direction component is skipped here; the game skips any
            // component within 1.0E-7 of zero.
            if (ds[a] == 0 || (planes[i][1] < 0) != (ds[a] > 0)) continue;
            double t = (planes[i][0] - os[a]) / ds[a];
            // A hit at t = 0, with the start lying on the face, counts here; the game needs t
            // above 0.
            if (t < 0 || t >= best[0]) continue;
            double u = os[(a + 1) % 3] + ds[(a + 1) % 3] * t, v = os[(a + 2) % 3] + ds[(a + 2) % 3] * t;
            double[] lo = {minX, minY, minZ}, hi = {maxX, maxY, maxZ};
            // These edge tests are inclusive, while the game's are strict, both with 1.0E-7 slack.
            if (u >= lo[(a + 1) % 3] - 1.0E-7 && u <= hi[(a + 1) % 3] + 1.0E-7 && v >= lo[(a + 2) % 3] - 1.0E-7 && v <= hi[(a + 2) % 3] + 1.0E-7) {
                best[0] = t;
                face = faces[i];
            }
        }
        return face;
    }
    @Override
    public String toString() { return "AABB[" + minX + ", " + minY + ", " + minZ + "] -> [" + maxX + ", " + maxY + ", " + maxZ + "]"; }
}
