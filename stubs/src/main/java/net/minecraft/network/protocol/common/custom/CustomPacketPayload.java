// Stand-in for Minecraft 1.21.1: net.minecraft.network.protocol.common.custom.CustomPacketPayload (only the members the mod calls).
package net.minecraft.network.protocol.common.custom;

import net.minecraft.resources.ResourceLocation;
import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public interface CustomPacketPayload {
    Type<? extends CustomPacketPayload> type();
    public static record Type<T extends CustomPacketPayload>(ResourceLocation id) {
    }
}
