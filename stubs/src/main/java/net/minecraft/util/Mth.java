// Stand-in for Minecraft 1.21.1: net.minecraft.util.Mth (only the members the mod calls).
package net.minecraft.util;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public class Mth {
    public static float wrapDegrees(float p0) { return 0F; }
    public static int floor(double p0) { return 0; }
    protected Mth() {}
}
