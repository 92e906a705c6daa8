// Stand-in for Minecraft 1.21.1: net.minecraft.client.resources.sounds.SoundInstance (only the members the mod calls).
package net.minecraft.client.resources.sounds;

import net.minecraft.util.RandomSource;
import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public interface SoundInstance {
    static RandomSource createUnseededRandom() { return null; }
}
