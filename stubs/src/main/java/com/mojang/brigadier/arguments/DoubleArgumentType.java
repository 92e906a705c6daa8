// Stand-in for Brigadier: com.mojang.brigadier.arguments.DoubleArgumentType (only the members the mod calls).
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;
import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public class DoubleArgumentType implements ArgumentType<Double> {
    public static DoubleArgumentType doubleArg() { return null; }
    public static DoubleArgumentType doubleArg(double min) { return null; }
    public static double getDouble(CommandContext<?> p0, String p1) { return 0D; }
    protected DoubleArgumentType() {}
}
