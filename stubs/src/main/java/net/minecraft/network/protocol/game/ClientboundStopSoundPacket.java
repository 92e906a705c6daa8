// Stand-in for Minecraft 1.21.1: net.minecraft.network.protocol.game.ClientboundStopSoundPacket (only the members the mod calls).
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;

public record ClientboundStopSoundPacket(ResourceLocation name, SoundSource source) implements Packet<ClientGamePacketListener> {
    @Override
    public void handle(ClientGamePacketListener listener) { listener.handleStopSoundEvent(this); }
}
