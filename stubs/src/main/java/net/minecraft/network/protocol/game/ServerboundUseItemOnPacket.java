// Stand-in for Minecraft 1.21.1: net.minecraft.network.protocol.game.ServerboundUseItemOnPacket.
package net.minecraft.network.protocol.game;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.network.protocol.Packet;

/**
 * Record accessors here; Minecraft's class has getHand(), getHitResult() and getSequence().
 */
public record ServerboundUseItemOnPacket(InteractionHand hand, BlockHitResult hitResult, int sequence) implements Packet<ServerGamePacketListener> {
    @Override
    public void handle(ServerGamePacketListener listener) { listener.handleUseItemOn(this); }
}
