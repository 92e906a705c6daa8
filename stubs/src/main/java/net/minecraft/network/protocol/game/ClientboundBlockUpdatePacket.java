// Stand-in for Minecraft 1.21.1: net.minecraft.network.protocol.game.ClientboundBlockUpdatePacket.
package net.minecraft.network.protocol.game;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.network.protocol.Packet;

public record ClientboundBlockUpdatePacket(BlockPos pos, BlockState blockState) implements Packet<ClientGamePacketListener> {
    @Override
    public void handle(ClientGamePacketListener listener) { listener.handleBlockUpdate(this); }
}
