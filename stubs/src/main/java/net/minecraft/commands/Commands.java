// Stand-in for Minecraft 1.21.1: net.minecraft.commands.Commands (only the members the mod calls).
package net.minecraft.commands;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public class Commands {
    public static <T> RequiredArgumentBuilder<CommandSourceStack, T> argument(String p0, ArgumentType<T> p1) { return null; }
    public static LiteralArgumentBuilder<CommandSourceStack> literal(String p0) { return null; }
    protected Commands() {}
}
