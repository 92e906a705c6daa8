// Stand-in for Minecraft 1.21.1: net.minecraft.server.MinecraftServer (only the members the mod calls).
package net.minecraft.server;

import net.minecraft.server.players.PlayerList;
import net.minecraft.util.thread.BlockableEventLoop;
import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public abstract class MinecraftServer extends BlockableEventLoop<Runnable> {
    public PlayerList getPlayerList() { return null; }
    protected MinecraftServer() {}
}
