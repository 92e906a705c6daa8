// Stand-in for Minecraft 1.21.1: net.minecraft.world.level.material.MapColor (only the members the mod calls).
package net.minecraft.world.level.material;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public class MapColor {
    public static final MapColor COLOR_YELLOW = null;
    protected MapColor() {}
}
