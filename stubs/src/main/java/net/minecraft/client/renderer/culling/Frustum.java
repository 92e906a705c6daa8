// Stand-in for Minecraft 1.21.1: net.minecraft.client.renderer.culling.Frustum.
package net.minecraft.client.renderer.culling;

/**
 * Stores only a position and a range, and tests no planes.
 */
public class Frustum {
    private final double x, y, z, range;

    public Frustum(double x, double y, double z, double range) {
        this.x = x; this.y = y; this.z = z; this.range = range;
    }

    public double range() { return range; }
}
