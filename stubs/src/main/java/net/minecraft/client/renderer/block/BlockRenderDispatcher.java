// Stand-in for Minecraft 1.21.1: net.minecraft.client.renderer.block.BlockRenderDispatcher (only the members the mod calls).
package net.minecraft.client.renderer.block;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.world.level.block.state.BlockState;
import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public class BlockRenderDispatcher {
    public BakedModel getBlockModel(BlockState p0) { return null; }
    public void renderSingleBlock(BlockState p0, PoseStack p1, MultiBufferSource p2, int p3, int p4) {}
    protected BlockRenderDispatcher() {}
}
