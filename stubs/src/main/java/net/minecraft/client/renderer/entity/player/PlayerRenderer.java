// Stand-in for Minecraft 1.21.1: net.minecraft.client.renderer.entity.player.PlayerRenderer (only the members the mod calls).
package net.minecraft.client.renderer.entity.player;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.resources.ResourceLocation;
import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public class PlayerRenderer extends LivingEntityRenderer<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> {
    public ResourceLocation getTextureLocation(AbstractClientPlayer player) { return null; }
    public void renderLeftHand(PoseStack p0, MultiBufferSource p1, int p2, AbstractClientPlayer p3) {}
    public void renderRightHand(PoseStack p0, MultiBufferSource p1, int p2, AbstractClientPlayer p3) {}
    protected PlayerRenderer() {}
}
