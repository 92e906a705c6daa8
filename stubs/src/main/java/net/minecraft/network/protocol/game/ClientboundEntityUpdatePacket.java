// Stand-in for Minecraft 1.21.1: net.minecraft.network.protocol.game.ClientboundEntityUpdatePacket.
package net.minecraft.network.protocol.game;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.phys.Vec3;
import net.minecraft.network.protocol.Packet;

public record ClientboundEntityUpdatePacket(int id, java.util.UUID uuid, EntityType<?> type, double x, double y, double z, float yRot, float xRot, Vec3 deltaMovement, int vehicle, boolean shiftKeyDown, CompoundTag data) implements Packet<ClientGamePacketListener> {
    @Override
    public void handle(ClientGamePacketListener listener) { listener.handleEntityUpdate(this); }
}
