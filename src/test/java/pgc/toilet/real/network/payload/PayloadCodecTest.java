package pgc.toilet.real.network.payload;

import static org.junit.jupiter.api.Assertions.*;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import org.junit.jupiter.api.Test;

class PayloadCodecTest {
    @Test
    void syncPayloadRoundTripsInDeclaredOrder() {
        ByteBuf buf = Unpooled.buffer();
        SyncPayload sent = new SyncPayload(12.5, 99.0, true, false, 140, true);
        SyncPayload.CODEC.encode(buf, sent);
        assertEquals(23, buf.readableBytes());
        assertEquals(12.5, buf.getDouble(0));
        assertEquals(99.0, buf.getDouble(8));
        assertEquals(140, buf.getInt(18));
        assertEquals(sent, SyncPayload.CODEC.decode(buf));
    }

    @Test
    void clientPayloadsRoundTrip() {
        ByteBuf buf = Unpooled.buffer();
        StrugglePayload.CODEC.encode(buf, new StrugglePayload(false, true));
        assertEquals(0, buf.getByte(0));
        assertEquals(new StrugglePayload(false, true), StrugglePayload.CODEC.decode(buf));
        OutdoorRelievePayload.CODEC.encode(buf, new OutdoorRelievePayload(true));
        assertEquals(new OutdoorRelievePayload(true), OutdoorRelievePayload.CODEC.decode(buf));
    }
}
