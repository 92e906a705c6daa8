// Stand-in for Minecraft 1.21.1: net.minecraft.client.multiplayer.MultiPlayerGameMode (only the members the mod calls).
package net.minecraft.client.multiplayer;
import net.minecraft.world.level.GameType;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.phys.BlockHitResult;
import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public class MultiPlayerGameMode {
    public InteractionResult useItemOn(LocalPlayer p0, InteractionHand p1, BlockHitResult p2) { return null; }
    public boolean continueDestroyBlock(BlockPos p0, Direction p1) { return false; }
    public boolean startDestroyBlock(BlockPos p0, Direction p1) { return false; }
    public void stopDestroyBlock() {}
    protected MultiPlayerGameMode() {}
    public GameType getPlayerMode() { return GameType.SURVIVAL; }
}
