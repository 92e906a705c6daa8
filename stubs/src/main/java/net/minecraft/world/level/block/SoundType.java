// Stand-in for Minecraft 1.21.1: net.minecraft.world.level.block.SoundType (only the members the mod calls).
package net.minecraft.world.level.block;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public class SoundType {
    public static final SoundType SLIME_BLOCK = null;
    protected SoundType() {}
}
