// Stand-in for Minecraft 1.21.1: net.minecraft.world.effect.MobEffects (only the members the mod calls).
package net.minecraft.world.effect;

import net.minecraft.core.Holder;
import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public class MobEffects {
    public static final Holder<MobEffect> MOVEMENT_SLOWDOWN = null;
    public static final Holder<MobEffect> POISON = null;
    protected MobEffects() {}
}
