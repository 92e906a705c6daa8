// Stand-in for Minecraft 1.21.1: net.minecraft.client.resources.sounds.SoundInstance (only the members the mod calls).
package net.minecraft.client.resources.sounds;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;

public interface SoundInstance {
    ResourceLocation getLocation();

    SoundSource getSource();

    boolean isLooping();

    int getDelay();

    float getVolume();

    float getPitch();

    double getX();

    double getY();

    double getZ();

    static RandomSource createUnseededRandom() { return RandomSource.create(); }
}
