// Stand-in for Minecraft 1.21.1: net.minecraft.network.protocol.game.ClientboundRemoveMobEffectPacket, an effect gone from an entity.
package net.minecraft.network.protocol.game;

import net.minecraft.core.Holder;
import net.minecraft.network.protocol.Packet;
import net.minecraft.world.effect.MobEffect;

public record ClientboundRemoveMobEffectPacket(int entityId, Holder<MobEffect> effect) implements Packet<ClientGamePacketListener> {
}
