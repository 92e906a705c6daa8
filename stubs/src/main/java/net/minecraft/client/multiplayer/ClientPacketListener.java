// Stand-in for Minecraft 1.21.1: net.minecraft.client.multiplayer.ClientPacketListener (only the members the mod calls).
package net.minecraft.client.multiplayer;

import net.minecraft.network.protocol.game.ClientGamePacketListener;
import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public class ClientPacketListener extends ClientCommonPacketListenerImpl implements ClientGamePacketListener {
    public void sendCommand(String p0) {}
    protected ClientPacketListener() {}
}
