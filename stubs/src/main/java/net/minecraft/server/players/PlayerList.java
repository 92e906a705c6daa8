// Stand-in for Minecraft 1.21.1: net.minecraft.server.players.PlayerList (only the members the mod calls).
package net.minecraft.server.players;

import com.mojang.authlib.GameProfile;
import net.minecraft.server.level.ServerPlayer;
import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public abstract class PlayerList {
    public ServerPlayer getPlayer(UUID p0) { return null; }
    public List<ServerPlayer> getPlayers() { return null; }
    public void op(GameProfile p0) {}
    public void remove(ServerPlayer p0) {}
    protected PlayerList() {}
}
