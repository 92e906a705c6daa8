// Stand-in for Minecraft 1.21.1: net.minecraft.world.level.Level (only the members the mod calls).
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.AABB;
import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public abstract class Level implements LevelAccessor {
    public final boolean isClientSide = false;
    public BlockEntity getBlockEntity(BlockPos p0) { return null; }
    public BlockState getBlockState(BlockPos p0) { return null; }
    public FluidState getFluidState(BlockPos p0) { return null; }
    public LevelChunk getChunkAt(BlockPos p0) { return null; }
    public List<Entity> getEntities(Entity p0, AABB p1, Predicate<? super Entity> p2) { return null; }
    public RandomSource getRandom() { return null; }
    public void sendBlockUpdated(BlockPos p0, BlockState p1, BlockState p2, int p3) {}
    public boolean isClientSide() { return false; }
    public boolean removeBlock(BlockPos p0, boolean p1) { return false; }
    public boolean setBlock(BlockPos p0, BlockState p1, int p2) { return false; }
    public void addParticle(ParticleOptions p0, double p1, double p2, double p3, double p4, double p5, double p6) {}
    public void disconnect() {}
    public void playSound(Player p0, BlockPos p1, SoundEvent p2, SoundSource p3, float p4, float p5) {}
    public void playSound(Player p0, double p1, double p2, double p3, SoundEvent p4, SoundSource p5, float p6, float p7) {}
    protected Level() {}
    public boolean isRainingAt(BlockPos pos) { return false; }
}
