// Stand-in for Minecraft 1.21.1: net.minecraft.network.protocol.game.ServerboundPlayerCommandPacket (only the members the mod calls).
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;
import net.minecraft.world.entity.Entity;
import net.minecraft.network.protocol.game.ServerGamePacketListener;
import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public class ServerboundPlayerCommandPacket implements Packet<ServerGamePacketListener> {
    public ServerboundPlayerCommandPacket(Entity p0, Action p1) {}
    protected ServerboundPlayerCommandPacket() {}
    public static enum Action {
        PRESS_SHIFT_KEY, RELEASE_SHIFT_KEY;
    }
}
