// Stand-in for Minecraft 1.21.1: net.minecraft.world.item.BlockItem (only the members the mod calls).
package net.minecraft.world.item;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Block;
import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public class BlockItem extends Item {
    public BlockItem(Block p0, Item.Properties p1) {}
    public InteractionResult useOn(UseOnContext p0) { return null; }
    public Block getBlock() { return null; }
    protected BlockItem() {}
}
