// Stand-in for Minecraft 1.21.1: net.minecraft.server.level.ServerPlayer (only the members the mod calls).
package net.minecraft.server.level;

import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.player.Player;
import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public class ServerPlayer extends Player {
    public ServerGamePacketListenerImpl connection;
    public final ServerPlayerGameMode gameMode = null;
    public ServerLevel serverLevel() { return null; }
    protected ServerPlayer() {}
}
