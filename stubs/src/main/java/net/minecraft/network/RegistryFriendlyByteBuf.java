// Stand-in for Minecraft 1.21.1: net.minecraft.network.RegistryFriendlyByteBuf (only the members the mod calls).
package net.minecraft.network;

import io.netty.buffer.ByteBuf;
import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public class RegistryFriendlyByteBuf extends FriendlyByteBuf {
    public RegistryFriendlyByteBuf(ByteBuf source) { super(source); }
}
