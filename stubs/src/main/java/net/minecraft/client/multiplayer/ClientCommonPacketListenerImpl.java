// Stand-in for Minecraft 1.21.1: net.minecraft.client.multiplayer.ClientCommonPacketListenerImpl (only the members the mod calls).
package net.minecraft.client.multiplayer;

import net.minecraft.network.protocol.Packet;
import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public abstract class ClientCommonPacketListenerImpl {
    public void send(Packet<?> p0) {}
    protected ClientCommonPacketListenerImpl() {}
}
