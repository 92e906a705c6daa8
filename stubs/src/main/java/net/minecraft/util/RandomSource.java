// Stand-in for Minecraft 1.21.1: net.minecraft.util.RandomSource (only the members the mod calls).
package net.minecraft.util;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public interface RandomSource {
    default long nextLong() { return 0L; }
    static RandomSource create() { return null; }
}
