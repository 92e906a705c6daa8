// Stand-in for Minecraft 1.21.1: net.minecraft.world.level.block.state.BlockBehaviour (only the members the mod calls).
package net.minecraft.world.level.block.state;

import com.mojang.serialization.MapCodec;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.level.LevelReader;
import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public abstract class BlockBehaviour {
    protected BlockState updateShape(BlockState p0, Direction p1, BlockState p2, LevelAccessor p3, BlockPos p4, BlockPos p5) { return null; }
    protected InteractionResult useWithoutItem(BlockState p0, Level p1, BlockPos p2, Player p3, BlockHitResult p4) { return null; }
    protected VoxelShape getShape(BlockState p0, BlockGetter p1, BlockPos p2, CollisionContext p3) { return null; }
    protected void onRemove(BlockState p0, Level p1, BlockPos p2, BlockState p3, boolean p4) {}
    protected ItemInteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) { return ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION; }
    protected RenderShape getRenderShape(BlockState state) { return RenderShape.MODEL; }
    protected boolean canSurvive(BlockState state, LevelReader level, BlockPos pos) { return true; }
    public Item asItem() { return null; }
    public static <B extends Block> MapCodec<B> simpleCodec(Function<Properties, B> p0) { return null; }
    protected BlockBehaviour() {}
    public abstract static class BlockStateBase extends StateHolder<Block, BlockState> {
        public Block getBlock() { return null; }
        public InteractionResult useWithoutItem(Level p0, Player p1, BlockHitResult p2) { return null; }
        public boolean canBeReplaced() { return false; }
        public boolean canBeReplaced(BlockPlaceContext p0) { return false; }
        public boolean is(Block p0) { return false; }
        public boolean isAir() { return false; }
        protected BlockStateBase() {}
        public VoxelShape getCollisionShape(BlockGetter level, BlockPos pos) { return null; }
        public ItemInteractionResult useItemOn(ItemStack stack, Level level, Player player, InteractionHand hand, BlockHitResult hit) { return null; }
    }
    public static class Properties {
        public Properties instabreak() { return null; }
        public Properties mapColor(MapColor p0) { return null; }
        public Properties noCollission() { return null; }
        public Properties noLootTable() { return null; }
        public Properties noOcclusion() { return null; }
        public Properties replaceable() { return null; }
        public Properties sound(SoundType p0) { return null; }
        public static Properties of() { return null; }
        public static Properties ofFullCopy(BlockBehaviour p0) { return null; }
        protected Properties() {}
    }
}
