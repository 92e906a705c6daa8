// Stand-in for Minecraft 1.21.1: net.minecraft.client.player.RemotePlayer (only the members the mod calls).
package net.minecraft.client.player;

import com.mojang.authlib.GameProfile;
import net.minecraft.client.multiplayer.ClientLevel;
import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public class RemotePlayer extends AbstractClientPlayer {
    public RemotePlayer(ClientLevel p0, GameProfile p1) {}
    protected RemotePlayer() {}
}
