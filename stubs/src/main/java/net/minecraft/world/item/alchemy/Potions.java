// Stand-in for Minecraft 1.21.1: net.minecraft.world.item.alchemy.Potions (only the members the mod calls).
package net.minecraft.world.item.alchemy;

import net.minecraft.core.Holder;
import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public class Potions {
    public static final Holder<Potion> AWKWARD = null;
    protected Potions() {}
}
