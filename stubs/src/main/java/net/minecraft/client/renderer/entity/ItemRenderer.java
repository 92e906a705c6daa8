// Stand-in for Minecraft 1.21.1: net.minecraft.client.renderer.entity.ItemRenderer (only the members the mod calls).
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public class ItemRenderer {
    public void renderStatic(LivingEntity p0, ItemStack p1, ItemDisplayContext p2, boolean p3, PoseStack p4, MultiBufferSource p5, Level p6, int p7, int p8, int p9) {}
    protected ItemRenderer() {}
}
