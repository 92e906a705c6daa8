// Stand-in for Minecraft 1.21.1: net.minecraft.client.sounds.SoundManager (only the members the mod calls).
package net.minecraft.client.sounds;

import net.minecraft.client.resources.sounds.SoundInstance;
import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public class SoundManager {
    public void play(SoundInstance p0) {}
    public void stop(SoundInstance p0) {}
    protected SoundManager() {}
}
