// Stand-in for Minecraft 1.21.1: net.minecraft.world.level.block.state.properties.DoubleBlockHalf (only the members the mod calls).
package net.minecraft.world.level.block.state.properties;

import net.minecraft.util.StringRepresentable;
import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public enum DoubleBlockHalf implements StringRepresentable {
    UPPER, LOWER;
    public String getSerializedName() { return name().toLowerCase(Locale.ROOT); }
}
