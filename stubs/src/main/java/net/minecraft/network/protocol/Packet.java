// Stand-in for Minecraft 1.21.1: net.minecraft.network.protocol.Packet (only the members the mod calls).
package net.minecraft.network.protocol;

import net.minecraft.network.PacketListener;
import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public interface Packet<T extends PacketListener> {
}
