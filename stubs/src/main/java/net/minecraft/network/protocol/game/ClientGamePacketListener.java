// Stand-in for Minecraft 1.21.1: net.minecraft.network.protocol.game.ClientGamePacketListener (only the members the mod calls).
package net.minecraft.network.protocol.game;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public interface ClientGamePacketListener extends net.minecraft.network.PacketListener {
}
