// Stand-in for Minecraft 1.21.1: net.minecraft.client.player.LocalPlayer (only the members the mod calls).
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientPacketListener;
import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public class LocalPlayer extends AbstractClientPlayer {
    public Input input;
    public final ClientPacketListener connection = null;
    protected LocalPlayer() {}
}
