// Stand-in for Minecraft 1.21.1: net.minecraft.network.protocol.game.ClientboundSoundPacket (only the members the mod calls).
package net.minecraft.network.protocol.game;

import net.minecraft.core.Holder;
import net.minecraft.network.protocol.Packet;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;

public class ClientboundSoundPacket implements Packet<ClientGamePacketListener> {
    public final Holder<SoundEvent> sound;
    public final SoundSource source;
    /**
     * Coordinates keep full double precision, unlike Minecraft, which stores them as whole eighths
     * of a block.
     */
    public final double x, y, z;
    public final float volume, pitch;
    public final long seed;

    public ClientboundSoundPacket(Holder<SoundEvent> sound, SoundSource source, double x, double y, double z, float volume, float pitch, long seed) {
        this.sound = sound;
        this.source = source;
        this.x = x;
        this.y = y;
        this.z = z;
        this.volume = volume;
        this.pitch = pitch;
        this.seed = seed;
    }

    @Override
    public void handle(ClientGamePacketListener listener) { listener.handleSoundEvent(this); }
}
