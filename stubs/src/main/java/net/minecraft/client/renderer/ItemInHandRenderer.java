// Stand-in for Minecraft 1.21.1: net.minecraft.client.renderer.ItemInHandRenderer (only the members the mod calls).
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public class ItemInHandRenderer {
    public void renderHandsWithItems(float p0, PoseStack p1, MultiBufferSource.BufferSource p2, LocalPlayer p3, int p4) {}
    public void renderItem(LivingEntity p0, ItemStack p1, ItemDisplayContext p2, boolean p3, PoseStack p4, MultiBufferSource p5, int p6) {}
    protected ItemInHandRenderer() {}
}
