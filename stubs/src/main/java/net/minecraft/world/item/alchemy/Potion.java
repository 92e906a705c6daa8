// Stand-in for Minecraft 1.21.1: net.minecraft.world.item.alchemy.Potion (only the members the mod calls).
package net.minecraft.world.item.alchemy;

import net.minecraft.world.effect.MobEffectInstance;
import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public class Potion {
    public Potion(String p0, MobEffectInstance... p1) {}
    protected Potion() {}
}
