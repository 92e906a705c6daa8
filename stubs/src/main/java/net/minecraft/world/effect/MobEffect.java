// Stand-in for Minecraft 1.21.1: net.minecraft.world.effect.MobEffect (only the members the mod calls).
package net.minecraft.world.effect;

import net.minecraft.world.entity.LivingEntity;
import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public class MobEffect {
    protected MobEffect(MobEffectCategory p0, int p1) {}
    public boolean applyEffectTick(LivingEntity p0, int p1) { return false; }
    public boolean shouldApplyEffectTickThisTick(int p0, int p1) { return false; }
    protected MobEffect() {}
}
