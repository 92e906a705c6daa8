// Stand-in for NeoForge: net.neoforged.neoforge.network.handling.IPayloadHandler (only the members the mod calls).
package net.neoforged.neoforge.network.handling;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public interface IPayloadHandler<T extends CustomPacketPayload> {
    void handle(T p0, IPayloadContext p1);
}
