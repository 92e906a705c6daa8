// Stand-in for Minecraft 1.21.1: net.minecraft.world.level.block.state.BlockState (only the members the mod calls).
package net.minecraft.world.level.block.state;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public class BlockState extends BlockBehaviour.BlockStateBase {
    protected BlockState() {}
}
