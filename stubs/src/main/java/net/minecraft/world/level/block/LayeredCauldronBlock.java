// Stand-in for Minecraft 1.21.1: net.minecraft.world.level.block.LayeredCauldronBlock (only the members the mod calls).
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.properties.IntegerProperty;
import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public class LayeredCauldronBlock extends Block {
    public static final IntegerProperty LEVEL = null;
    protected LayeredCauldronBlock() {}
}
