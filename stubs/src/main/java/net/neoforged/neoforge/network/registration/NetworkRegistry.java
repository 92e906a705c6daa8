// Stand-in for NeoForge: net.neoforged.neoforge.network.registration.NetworkRegistry (the payloads registered by RegisterPayloadHandlersEvent).
package net.neoforged.neoforge.network.registration;

import java.util.HashMap;
import java.util.Map;
import io.netty.buffer.Unpooled;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.handling.IPayloadHandler;

/**
 * Unlike NeoForge, which sends payloads over the connection, this stub encodes and decodes each
 * one in memory and calls its registered handler directly; unregistered ids throw
 * IllegalStateException.
 */
public class NetworkRegistry {
    record Entry(StreamCodec<? super RegistryFriendlyByteBuf, ?> codec, IPayloadHandler<?> handler, boolean toClient) {}

    static final Map<ResourceLocation, Entry> PAYLOADS = new HashMap<>();

    /** What the other side receives: the payload written by its codec and read back. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static <T extends CustomPacketPayload> T copy(T payload) {
        Entry entry = entry(payload);
        RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf(Unpooled.buffer());
        ((StreamCodec) entry.codec).encode(buf, payload);
        return (T) entry.codec.decode(buf);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void handle(CustomPacketPayload payload, IPayloadContext context) {
        ((IPayloadHandler) entry(payload).handler).handle(payload, context);
    }

    private static Entry entry(CustomPacketPayload payload) {
        Entry entry = PAYLOADS.get(payload.type().id());
        if (entry == null) throw new IllegalStateException("Payload " + payload.type().id() + " is not registered");
        return entry;
    }
}
