// Stand-in for Minecraft 1.21.1: net.minecraft.client.resources.sounds.AbstractSoundInstance (only the members the mod calls).
package net.minecraft.client.resources.sounds;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public abstract class AbstractSoundInstance implements SoundInstance {
    protected boolean looping;
    protected double x;
    protected double y;
    protected double z;
    protected float pitch;
    protected float volume;
    protected int delay;
    protected AbstractSoundInstance() {}
}
