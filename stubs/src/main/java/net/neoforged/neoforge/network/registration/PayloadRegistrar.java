// Stand-in for NeoForge: net.neoforged.neoforge.network.registration.PayloadRegistrar (only the members the mod calls).
package net.neoforged.neoforge.network.registration;

import com.mojang.datafixers.types.Type;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.neoforge.network.handling.IPayloadHandler;
import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public class PayloadRegistrar {
    public <T extends CustomPacketPayload> PayloadRegistrar playToClient(CustomPacketPayload.Type<T> p0, StreamCodec<? super RegistryFriendlyByteBuf, T> p1, IPayloadHandler<T> p2) { return null; }
    public <T extends CustomPacketPayload> PayloadRegistrar playToServer(CustomPacketPayload.Type<T> p0, StreamCodec<? super RegistryFriendlyByteBuf, T> p1, IPayloadHandler<T> p2) { return null; }
    protected PayloadRegistrar() {}
}
