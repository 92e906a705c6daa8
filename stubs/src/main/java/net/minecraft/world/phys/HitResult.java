// Stand-in for Minecraft 1.21.1: net.minecraft.world.phys.HitResult (only the members the mod calls).
package net.minecraft.world.phys;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public abstract class HitResult {
    public Vec3 getLocation() { return null; }
    public Type getType() { return null; }
    protected HitResult() {}
    public static enum Type {
        BLOCK;
    }
}
