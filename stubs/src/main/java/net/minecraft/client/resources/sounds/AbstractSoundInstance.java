// Stand-in for Minecraft 1.21.1: net.minecraft.client.resources.sounds.AbstractSoundInstance (only the members the mod calls).
package net.minecraft.client.resources.sounds;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;

public abstract class AbstractSoundInstance implements SoundInstance {
    protected final ResourceLocation location;
    protected final SoundSource source;
    protected final RandomSource random;
    protected float volume = 1.0F;
    protected float pitch = 1.0F;
    protected double x, y, z;
    protected boolean looping;
    protected int delay;

    protected AbstractSoundInstance(SoundEvent sound, SoundSource source, RandomSource random) {
        this.location = sound.getLocation();
        this.source = source;
        this.random = random;
    }

    public ResourceLocation getLocation() { return location; }

    public SoundSource getSource() { return source; }

    public boolean isLooping() { return looping; }

    public int getDelay() { return delay; }

    /**
     * Returns the set value alone; Minecraft multiplies it by the resolved sound's own volume,
     * sampled from the random source.
     */
    public float getVolume() { return volume; }

    public float getPitch() { return pitch; }

    public double getX() { return x; }

    public double getY() { return y; }

    public double getZ() { return z; }

    public String toString() {
        return location + String.format(" (%s, vol %.2f, pitch %.2f%s)", source, volume, pitch, looping ? ", looping" : "");
    }
}
