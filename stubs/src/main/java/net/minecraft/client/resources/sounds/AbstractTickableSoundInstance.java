// Stand-in for Minecraft 1.21.1: net.minecraft.client.resources.sounds.AbstractTickableSoundInstance (only the members the mod calls).
package net.minecraft.client.resources.sounds;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public abstract class AbstractTickableSoundInstance extends AbstractSoundInstance {
    protected AbstractTickableSoundInstance(SoundEvent p0, SoundSource p1, RandomSource p2) {}
    protected final void stop() {}
    public void tick() {}
    protected AbstractTickableSoundInstance() {}
}
