// Stand-in for Minecraft 1.21.1: net.minecraft.world.level.block.entity.BlockEntityType (only the members the mod calls).
package net.minecraft.world.level.block.entity;

import com.mojang.datafixers.types.Type;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public class BlockEntityType<T extends BlockEntity> {
    protected BlockEntityType() {}
    public interface BlockEntitySupplier<T extends BlockEntity> {
        T create(BlockPos p0, BlockState p1);
    }
    public static final class Builder<T extends BlockEntity> {
        public BlockEntityType<T> build(Type<?> p0) { return null; }
        public static <T extends BlockEntity> Builder<T> of(BlockEntitySupplier<? extends T> p0, Block... p1) { return null; }
        protected Builder() {}
    }
}
