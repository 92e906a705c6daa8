// Stand-in for Minecraft 1.21.1: net.minecraft.world.phys.Vec3 (only the members the mod calls).
package net.minecraft.world.phys;

import net.minecraft.core.Vec3i;
import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public class Vec3 {
    public Vec3(double p0, double p1, double p2) {}
    public final double x = 0D;
    public final double y = 0D;
    public final double z = 0D;
    public static final Vec3 ZERO = null;
    public Vec3 add(Vec3 p0) { return null; }
    public Vec3 add(double p0, double p1, double p2) { return null; }
    public Vec3 cross(Vec3 p0) { return null; }
    public Vec3 normalize() { return null; }
    public Vec3 scale(double p0) { return null; }
    public double distanceTo(Vec3 p0) { return 0D; }
    public double distanceToSqr(Vec3 p0) { return 0D; }
    public double lengthSqr() { return 0D; }
    public static Vec3 atCenterOf(Vec3i p0) { return null; }
    public static Vec3 directionFromRotation(float p0, float p1) { return null; }
    protected Vec3() {}
}
