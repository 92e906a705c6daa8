// Stand-in for Minecraft 1.21.1: net.minecraft.server.network.ServerCommonPacketListenerImpl (only the members the mod calls).
package net.minecraft.server.network;

import net.minecraft.network.protocol.Packet;
import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public abstract class ServerCommonPacketListenerImpl {
    public void send(Packet<?> p0) {}
    protected ServerCommonPacketListenerImpl() {}
}
