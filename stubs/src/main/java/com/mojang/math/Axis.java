// Stand-in for Minecraft 1.21.1 (com.mojang.math): com.mojang.math.Axis (only the members the mod calls).
package com.mojang.math;

import org.joml.Quaternionf;
import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public interface Axis {
    Axis XP = null;
    Axis YP = null;
    Axis ZP = null;
    default Quaternionf rotationDegrees(float p0) { return null; }
}
