// Stand-in for Minecraft 1.21.1: net.minecraft.world.level.block.entity.BlockEntity (only the members the mod calls).
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public abstract class BlockEntity {
    public BlockEntity(BlockEntityType<?> p0, BlockPos p1, BlockState p2) {}
    protected Level level;
    protected final BlockPos worldPosition = null;
    public Level getLevel() { return null; }
    public BlockPos getBlockPos() { return null; }
    public BlockState getBlockState() { return null; }
    public boolean hasLevel() { return false; }
    public void setChanged() {}
    public Packet<ClientGamePacketListener> getUpdatePacket() { return null; }
    protected void loadAdditional(CompoundTag p0, HolderLookup.Provider p1) {}
    protected void saveAdditional(CompoundTag p0, HolderLookup.Provider p1) {}
    public CompoundTag getUpdateTag(HolderLookup.Provider p0) { return null; }
    protected BlockEntity() {}
    public BlockEntityType<?> getType() { return null; }
}
