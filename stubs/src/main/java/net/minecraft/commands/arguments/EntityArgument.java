// Stand-in for Minecraft 1.21.1: net.minecraft.commands.arguments.EntityArgument (only the members the mod calls).
package net.minecraft.commands.arguments;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.commands.arguments.selector.EntitySelector;
import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public class EntityArgument implements ArgumentType<EntitySelector> {
    public static EntityArgument player() { return null; }
    public static ServerPlayer getPlayer(CommandContext<CommandSourceStack> p0, String p1) throws CommandSyntaxException { return null; }
    protected EntityArgument() {}
}
