/*
 * Wraps a single sneaking flag in a client-to-server payload; CODEC turns it into one boolean on
 * the wire and back, and type() returns ID so the packet can be matched to its handler.
 */
package pgc.toilet.real.network.payload;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

/**
 * Packet for C→S outdoor relief key input.
 */
public record OutdoorRelievePayload(boolean isSneaking) implements CustomPacketPayload {

    /**
     * The pgctoilet:outdoor_relieve id that both sides use to recognise this packet type.
     */
    public static final Type<OutdoorRelievePayload> ID = new Type<>(
            ResourceLocation.fromNamespaceAndPath("pgctoilet", "outdoor_relieve"));

    public static final StreamCodec<ByteBuf, OutdoorRelievePayload> CODEC = StreamCodec.composite(
            ByteBufCodecs.BOOL, OutdoorRelievePayload::isSneaking,
            OutdoorRelievePayload::new);

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return ID;
    }
}
