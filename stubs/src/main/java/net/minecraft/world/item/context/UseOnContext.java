// Stand-in for Minecraft 1.21.1: net.minecraft.world.item.context.UseOnContext (only the members the mod calls).
package net.minecraft.world.item.context;
import net.minecraft.world.phys.BlockHitResult;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public class UseOnContext {
    public Player getPlayer() { return null; }
    public BlockPos getClickedPos() { return null; }
    public Direction getClickedFace() { return null; }
    public Direction getHorizontalDirection() { return null; }
    public InteractionHand getHand() { return null; }
    public ItemStack getItemInHand() { return null; }
    public Level getLevel() { return null; }
    public Vec3 getClickLocation() { return null; }
    protected UseOnContext() {}
    public UseOnContext(Player player, InteractionHand hand, BlockHitResult hit) {}
}
