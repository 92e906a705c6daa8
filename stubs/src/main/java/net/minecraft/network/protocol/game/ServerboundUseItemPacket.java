// Stand-in for Minecraft 1.21.1: net.minecraft.network.protocol.game.ServerboundUseItemPacket.
package net.minecraft.network.protocol.game;
import net.minecraft.world.InteractionHand;
import net.minecraft.network.protocol.Packet;

/**
 * Record accessors here; Minecraft's class has getHand(), getSequence(), getYRot() and getXRot().
 */
public record ServerboundUseItemPacket(InteractionHand hand, int sequence, float yRot, float xRot) implements Packet<ServerGamePacketListener> {
    @Override
    public void handle(ServerGamePacketListener listener) { listener.handleUseItem(this); }
}
