/*
 * Packs a player's bowel and bladder levels, a countdown, and the peeing, pooping and struggling
 * flags into one server-to-client payload; CODEC writes the six fields in order and rebuilds the
 * record, and type() returns ID.
 */
package pgc.toilet.real.network.payload;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

/**
 * Packet for S→C attribute + state sync.
 */
public record SyncPayload(
        double bowel,
        double bladder,
        boolean peeing,
        boolean pooping,
        int countdown,
        boolean struggling) implements CustomPacketPayload {

    public static final Type<SyncPayload> ID = new Type<>(
            ResourceLocation.fromNamespaceAndPath("pgctoilet", "sync"));

    /**
     * The wire form is 8+8+1+1+4+1 = 23 bytes, and the pairs must follow the record component
     * order because the decoded values feed SyncPayload::new by position.
     */
    public static final StreamCodec<ByteBuf, SyncPayload> CODEC = StreamCodec.composite(
            ByteBufCodecs.DOUBLE, SyncPayload::bowel,
            ByteBufCodecs.DOUBLE, SyncPayload::bladder,
            ByteBufCodecs.BOOL, SyncPayload::peeing,
            ByteBufCodecs.BOOL, SyncPayload::pooping,
            ByteBufCodecs.INT, SyncPayload::countdown,
            ByteBufCodecs.BOOL, SyncPayload::struggling,
            SyncPayload::new);

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return ID;
    }
}
