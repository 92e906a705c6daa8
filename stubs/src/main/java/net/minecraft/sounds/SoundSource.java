// Stand-in for Minecraft 1.21.1: net.minecraft.sounds.SoundSource (only the members the mod calls).
package net.minecraft.sounds;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public enum SoundSource {
    BLOCKS, NEUTRAL, PLAYERS;
}
