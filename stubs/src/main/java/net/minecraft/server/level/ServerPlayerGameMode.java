// Stand-in for Minecraft 1.21.1: net.minecraft.server.level.ServerPlayerGameMode (only the members the mod calls).
package net.minecraft.server.level;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public class ServerPlayerGameMode {
    public InteractionResult useItem(ServerPlayer p0, Level p1, ItemStack p2, InteractionHand p3) { return null; }
    protected ServerPlayerGameMode() {}
}
