// Stand-in for Minecraft 1.21.1: net.minecraft.client.renderer.ItemBlockRenderTypes (only the members the mod calls).
package net.minecraft.client.renderer;

import net.minecraft.world.level.block.Block;
import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public class ItemBlockRenderTypes {
    public static void setRenderLayer(Block p0, RenderType p1) {}
    protected ItemBlockRenderTypes() {}
}
