// Stand-in for NeoForge: net.neoforged.neoforge.network.PacketDistributor (only the members the mod calls).
package net.neoforged.neoforge.network;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public final class PacketDistributor {
    public static void sendToPlayer(ServerPlayer p0, CustomPacketPayload p1, CustomPacketPayload... p2) {}
    public static void sendToServer(CustomPacketPayload p0, CustomPacketPayload... p1) {}
    protected PacketDistributor() {}
}
