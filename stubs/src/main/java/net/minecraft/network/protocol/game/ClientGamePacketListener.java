// Stand-in for Minecraft 1.21.1: net.minecraft.network.protocol.game.ClientGamePacketListener (only the members the mod calls).
package net.minecraft.network.protocol.game;

import net.minecraft.network.PacketListener;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public interface ClientGamePacketListener extends PacketListener {
    /**
     * Takes the payload itself, unlike Minecraft, whose handler receives the whole
     * ClientboundCustomPayloadPacket.
     */
    void handleCustomPayload(CustomPacketPayload payload);
    void handleSystemChat(ClientboundSystemChatPacket packet);
    void handleBlockUpdate(ClientboundBlockUpdatePacket packet);
    void handleBlockEntityData(ClientboundBlockEntityDataPacket packet);
    void handleSoundEvent(ClientboundSoundPacket packet);
    void handleStopSoundEvent(ClientboundStopSoundPacket packet);
    void handleParticleEvent(ClientboundLevelParticlesPacket packet);
    void handleEntityUpdate(ClientboundEntityUpdatePacket packet);
    void handleRemoveEntities(ClientboundRemoveEntitiesPacket packet);
    void handleGameEvent(ClientboundGameEventPacket packet);
    void handleSetEntityData(ClientboundSetEntityDataPacket packet);
    void handleContainerSetSlot(ClientboundContainerSetSlotPacket packet);
    void handleUpdateMobEffect(ClientboundUpdateMobEffectPacket packet);
    void handleRemoveMobEffect(ClientboundRemoveMobEffectPacket packet);
    void handleSetHealth(ClientboundSetHealthPacket packet);
    void handleOpenScreen(ClientboundOpenScreenPacket packet);
}
