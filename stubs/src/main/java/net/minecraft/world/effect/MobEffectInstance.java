// Stand-in for Minecraft 1.21.1: net.minecraft.world.effect.MobEffectInstance (only the members the mod calls).
package net.minecraft.world.effect;

import net.minecraft.core.Holder;
import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public class MobEffectInstance {
    public MobEffectInstance(Holder<MobEffect> p0, int p1, int p2) {}
    protected MobEffectInstance() {}
    public MobEffectInstance(MobEffectInstance other) {}
}
