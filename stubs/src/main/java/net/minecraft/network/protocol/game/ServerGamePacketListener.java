// Stand-in for Minecraft 1.21.1: net.minecraft.network.protocol.game.ServerGamePacketListener.
package net.minecraft.network.protocol.game;

import net.minecraft.network.PacketListener;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public interface ServerGamePacketListener extends PacketListener {
    /**
     * Takes the payload itself here; Minecraft's handleCustomPayload takes the
     * ServerboundCustomPayloadPacket that wraps it.
     */
    void handleCustomPayload(CustomPacketPayload payload);
    void handleChatCommand(ServerboundChatCommandPacket packet);
    void handlePlayerCommand(ServerboundPlayerCommandPacket packet);
    void handleMovePlayer(ServerboundMovePlayerPacket packet);
    void handleUseItemOn(ServerboundUseItemOnPacket packet);
    void handleUseItem(ServerboundUseItemPacket packet);
    void handlePlayerAction(ServerboundPlayerActionPacket packet);
    void handleContainerClick(ServerboundContainerClickPacket packet);
    void handleContainerClose(ServerboundContainerClosePacket packet);
    void handleSetCarriedItem(ServerboundSetCarriedItemPacket packet);
    void handleInteract(ServerboundInteractPacket packet);
}
