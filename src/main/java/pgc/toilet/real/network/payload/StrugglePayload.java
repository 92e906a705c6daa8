/*
 * Carries the jumping and forward input flags from client to server; CODEC writes them as two
 * booleans and decodes them back through the constructor, and type() returns ID for handler
 * lookup.
 */
package pgc.toilet.real.network.payload;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

/**
 * Packet for C→S struggle input.
 */
public record StrugglePayload(boolean jumping, boolean forward) implements CustomPacketPayload {

    public static final Type<StrugglePayload> ID = new Type<>(
            ResourceLocation.fromNamespaceAndPath("pgctoilet", "struggle"));

    /**
     * The pairs are encoded and passed to the constructor in the order listed, so each flag costs
     * one byte and swapping the lines would swap the flags.
     */
    public static final StreamCodec<ByteBuf, StrugglePayload> CODEC = StreamCodec.composite(
            ByteBufCodecs.BOOL, StrugglePayload::jumping,
            ByteBufCodecs.BOOL, StrugglePayload::forward,
            StrugglePayload::new);

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return ID;
    }
}
