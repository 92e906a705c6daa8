// Stand-in for Minecraft 1.21.1: net.minecraft.network.protocol.game.ClientboundSetEntityDataPacket (synched entity data values for the client copy).
package net.minecraft.network.protocol.game;

import java.util.List;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.syncher.SynchedEntityData;

public record ClientboundSetEntityDataPacket(int id, List<SynchedEntityData.DataValue<?>> packedItems) implements Packet<ClientGamePacketListener> {
    @Override
    public void handle(ClientGamePacketListener listener) { listener.handleSetEntityData(this); }
}
