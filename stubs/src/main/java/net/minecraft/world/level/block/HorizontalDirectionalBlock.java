// Stand-in for Minecraft 1.21.1: net.minecraft.world.level.block.HorizontalDirectionalBlock (only the members the mod calls).
package net.minecraft.world.level.block;

import com.mojang.serialization.MapCodec;
import net.minecraft.world.level.block.state.BlockBehaviour;
import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public abstract class HorizontalDirectionalBlock extends Block {
    protected HorizontalDirectionalBlock(BlockBehaviour.Properties p0) {}
    protected abstract MapCodec<? extends HorizontalDirectionalBlock> codec();
    protected HorizontalDirectionalBlock() {}
}
