// Stand-in for Brigadier: com.mojang.brigadier.arguments.StringArgumentType (only the members the mod calls).
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;
import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public class StringArgumentType implements ArgumentType<String> {
    public static String getString(CommandContext<?> p0, String p1) { return null; }
    public static StringArgumentType word() { return null; }
    protected StringArgumentType() {}
}
