// Stand-in for Minecraft 1.21.1: net.minecraft.world.level.material.MapColor (only the members the mod calls).
package net.minecraft.world.level.material;

public class MapColor {
    public static final MapColor NONE = new MapColor(0, 0);
    public static final MapColor FIRE = new MapColor(4, 0xFF0000);
    public static final MapColor WATER = new MapColor(12, 0x4040FF);
    public static final MapColor COLOR_YELLOW = new MapColor(18, 0xE5E533);
    public final int id;
    public final int col;

    private MapColor(int id, int col) { this.id = id; this.col = col; }
}
