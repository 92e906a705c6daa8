// Stand-in for Minecraft 1.21.1: net.minecraft.commands.CommandSourceStack (only the members the mod calls).
package net.minecraft.commands;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public class CommandSourceStack {
    public ServerPlayer getPlayer() { return null; }
    public ServerPlayer getPlayerOrException() throws CommandSyntaxException { return null; }
    public boolean hasPermission(int p0) { return false; }
    public void sendFailure(Component p0) {}
    public void sendSuccess(Supplier<Component> p0, boolean p1) {}
    protected CommandSourceStack() {}
}
