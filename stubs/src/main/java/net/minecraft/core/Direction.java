// Stand-in for Minecraft 1.21.1: net.minecraft.core.Direction (only the members the mod calls).
package net.minecraft.core;

import java.util.Locale;
import net.minecraft.util.Mth;
import net.minecraft.util.StringRepresentable;

public enum Direction implements StringRepresentable {
    DOWN(0, -1, 0, -1), UP(0, 1, 0, -1), NORTH(0, 0, -1, 2), SOUTH(0, 0, 1, 0), WEST(-1, 0, 0, 1), EAST(1, 0, 0, 3);

    private final int stepX, stepY, stepZ, data2d;

    Direction(int x, int y, int z, int data2d) { stepX = x; stepY = y; stepZ = z; this.data2d = data2d; }
    public int getStepX() { return stepX; }
    public int getStepY() { return stepY; }
    public int getStepZ() { return stepZ; }
    public int get2DDataValue() { return data2d; }
    public String getName() { return name().toLowerCase(Locale.ROOT); }
    public String getSerializedName() { return getName(); }
    public Direction getOpposite() { return values()[ordinal() ^ 1]; }
    public float toYRot() { return (data2d & 3) * 90; }
    /**
     * Negative input wraps by i & 3, so -1 gives EAST; Minecraft uses abs(i % 4), giving WEST.
     */
    public static Direction from2DDataValue(int i) {
        for (Direction d : values()) if (d.data2d == (i & 3)) return d;
        return NORTH;
    }
    public static Direction fromYRot(double yRot) { return from2DDataValue(Mth.floor(yRot / 90.0 + 0.5) & 3); }
    /**
     * A zero vector gives DOWN here; Minecraft gives NORTH.
     */
    public static Direction getNearest(double x, double y, double z) {
        Direction best = NORTH;
        double max = Double.NEGATIVE_INFINITY;
        for (Direction d : values()) {
            double v = x * d.stepX + y * d.stepY + z * d.stepZ;
            if (v > max) { max = v; best = d; }
        }
        return best;
    }
    public static Direction byName(String name) {
        for (Direction d : values()) if (d.getName().equals(name)) return d;
        return null;
    }
}
