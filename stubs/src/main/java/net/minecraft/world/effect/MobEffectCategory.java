// Stand-in for Minecraft 1.21.1: net.minecraft.world.effect.MobEffectCategory (only the members the mod calls).
package net.minecraft.world.effect;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public enum MobEffectCategory {
    HARMFUL;
}
