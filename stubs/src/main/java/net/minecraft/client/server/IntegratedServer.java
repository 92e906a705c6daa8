// Stand-in for Minecraft 1.21.1: net.minecraft.client.server.IntegratedServer (only the members the mod calls).
package net.minecraft.client.server;

import java.io.File;
import net.minecraft.commands.Commands;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;

public class IntegratedServer extends MinecraftServer {
    public IntegratedServer(File worldDir) {
        super(worldDir);
        // One level only; Minecraft's server keeps one per dimension.
        level = new ServerLevel(this);
        commands = new Commands();
        playerList = new PlayerList(this) {};
    }
}
