// Stand-in for Minecraft 1.21.1: net.minecraft.client.server.IntegratedServer (only the members the mod calls).
package net.minecraft.client.server;

import net.minecraft.server.MinecraftServer;
import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public class IntegratedServer extends MinecraftServer {
    protected IntegratedServer() {}
}
