// Stand-in for Minecraft 1.21.1: net.minecraft.network.protocol.game.ClientboundUpdateMobEffectPacket, an effect added or changed on an entity.
package net.minecraft.network.protocol.game;

import net.minecraft.core.Holder;
import net.minecraft.network.protocol.Packet;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;

public class ClientboundUpdateMobEffectPacket implements Packet<ClientGamePacketListener> {
    private final int entityId;
    private final MobEffectInstance effect;

    public ClientboundUpdateMobEffectPacket(int entityId, MobEffectInstance effect, boolean blend) {
        this.entityId = entityId;
        this.effect = new MobEffectInstance(effect);
    }

    public int getEntityId() { return entityId; }
    public Holder<MobEffect> getEffect() { return effect.getEffect(); }
    public int getEffectAmplifier() { return effect.getAmplifier(); }
    public int getEffectDurationTicks() { return effect.getDuration(); }
    public boolean isEffectVisible() { return effect.isVisible(); }
    public boolean isEffectAmbient() { return effect.isAmbient(); }
    public boolean effectShowsIcon() { return effect.showIcon(); }
}
