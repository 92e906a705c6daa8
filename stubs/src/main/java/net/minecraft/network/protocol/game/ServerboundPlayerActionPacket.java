// Stand-in for Minecraft 1.21.1: net.minecraft.network.protocol.game.ServerboundPlayerActionPacket (digging, letting go of the use key).
package net.minecraft.network.protocol.game;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.protocol.Packet;

public record ServerboundPlayerActionPacket(Action action, BlockPos pos, Direction direction, int sequence) implements Packet<ServerGamePacketListener> {
    @Override
    public void handle(ServerGamePacketListener listener) { listener.handlePlayerAction(this); }

    /**
     * Minecraft's Action also has DROP_ALL_ITEMS, DROP_ITEM and SWAP_ITEM_WITH_OFFHAND.
     */
    public enum Action { START_DESTROY_BLOCK, ABORT_DESTROY_BLOCK, STOP_DESTROY_BLOCK, RELEASE_USE_ITEM }
}
