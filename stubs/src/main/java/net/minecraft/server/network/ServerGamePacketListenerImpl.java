// Stand-in for Minecraft 1.21.1: net.minecraft.server.network.ServerGamePacketListenerImpl (only the members the mod calls).
package net.minecraft.server.network;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public class ServerGamePacketListenerImpl extends ServerCommonPacketListenerImpl {
    protected ServerGamePacketListenerImpl() {}
    public void teleport(double x, double y, double z, float yRot, float xRot) {}
}
