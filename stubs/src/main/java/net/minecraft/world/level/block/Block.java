// Stand-in for Minecraft 1.21.1: net.minecraft.world.level.block.Block (only the members the mod calls).
package net.minecraft.world.level.block;
import net.minecraft.world.level.block.entity.BlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraft.world.entity.Entity;
import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public class Block extends BlockBehaviour implements ItemLike {
    public Block(BlockBehaviour.Properties p0) {}
    protected final StateDefinition<Block, BlockState> stateDefinition = null;
    public static final int UPDATE_ALL = 0;
    protected final void registerDefaultState(BlockState p0) {}
    public final BlockState defaultBlockState() { return null; }
    public static VoxelShape box(double p0, double p1, double p2, double p3, double p4, double p5) { return null; }
    public static boolean canSupportCenter(LevelReader p0, BlockPos p1, Direction p2) { return false; }
    public static void popResource(Level p0, BlockPos p1, ItemStack p2) {}
    public BlockState playerWillDestroy(Level p0, BlockPos p1, BlockState p2, Player p3) { return null; }
    public ItemStack getCloneItemStack(LevelReader p0, BlockPos p1, BlockState p2) { return null; }
    public BlockState getStateForPlacement(BlockPlaceContext p0) { return null; }
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> p0) {}
    public void setPlacedBy(Level p0, BlockPos p1, BlockState p2, LivingEntity p3, ItemStack p4) {}
    public void stepOn(Level level, BlockPos pos, BlockState state, Entity entity) {}
    protected Block() {}
    public StateDefinition<Block, BlockState> getStateDefinition() { return stateDefinition; }
    public static void dropResources(BlockState state, Level level, BlockPos pos, BlockEntity blockEntity, Entity entity, ItemStack tool) {}
}
