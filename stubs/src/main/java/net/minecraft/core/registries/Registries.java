// Stand-in for Minecraft 1.21.1: net.minecraft.core.registries.Registries (only the members the mod calls).
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.Block;
import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public class Registries {
    public static final ResourceKey<Registry<Block>> BLOCK = null;
    protected Registries() {}
}
