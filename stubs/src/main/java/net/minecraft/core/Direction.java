// Stand-in for Minecraft 1.21.1: net.minecraft.core.Direction (only the members the mod calls).
package net.minecraft.core;

import net.minecraft.util.StringRepresentable;
import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public enum Direction implements StringRepresentable {
    DOWN, EAST, NORTH, SOUTH, UP, WEST;
    public String getSerializedName() { return name().toLowerCase(Locale.ROOT); }
    public Direction getOpposite() { return null; }
    public float toYRot() { return 0F; }
    public static Direction fromYRot(double yRot) { return null; }
}
