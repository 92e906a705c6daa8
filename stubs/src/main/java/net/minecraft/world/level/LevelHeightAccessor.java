// Stand-in for Minecraft 1.21.1: net.minecraft.world.level.LevelHeightAccessor (only the members the mod calls).
package net.minecraft.world.level;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public interface LevelHeightAccessor {
    default int getMaxBuildHeight() { return 0; }
}
