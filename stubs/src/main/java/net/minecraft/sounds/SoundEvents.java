// Stand-in for Minecraft 1.21.1: net.minecraft.sounds.SoundEvents (only the members the mod calls).
package net.minecraft.sounds;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public class SoundEvents {
    public static final SoundEvent BUNDLE_DROP_CONTENTS = null;
    public static final SoundEvent FIRE_EXTINGUISH = null;
    public static final SoundEvent GENERIC_SPLASH = null;
    public static final SoundEvent HONEY_BLOCK_FALL = null;
    public static final SoundEvent HONEY_BLOCK_SLIDE = null;
    public static final SoundEvent PLAYER_SPLASH_HIGH_SPEED = null;
    public static final SoundEvent SLIME_BLOCK_BREAK = null;
    public static final SoundEvent SLIME_BLOCK_HIT = null;
    public static final SoundEvent SLIME_BLOCK_PLACE = null;
    public static final SoundEvent STONE_PLACE = null;
    public static final SoundEvent WATER_AMBIENT = null;
    protected SoundEvents() {}
}
