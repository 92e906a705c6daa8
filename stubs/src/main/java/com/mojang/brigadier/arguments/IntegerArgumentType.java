// Stand-in for Brigadier: com.mojang.brigadier.arguments.IntegerArgumentType (only the members the mod calls).
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;
import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public class IntegerArgumentType implements ArgumentType<Integer> {
    public static IntegerArgumentType integer(int min, int max) { return null; }
    public static int getInteger(CommandContext<?> p0, String p1) { return 0; }
    protected IntegerArgumentType() {}
}
