// Stand-in for Minecraft 1.21.1: net.minecraft.world.level.block.state.properties.BlockStateProperties (only the members the mod calls).
package net.minecraft.world.level.block.state.properties;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public class BlockStateProperties {
    public static final DirectionProperty HORIZONTAL_FACING = null;
    public static final EnumProperty<ChestType> CHEST_TYPE = null;
    public static final EnumProperty<DoubleBlockHalf> DOUBLE_BLOCK_HALF = null;
    protected BlockStateProperties() {}
}
