// Stand-in for Minecraft 1.21.1: net.minecraft.client.renderer.ItemInHandRenderer (only the members the mod calls).
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

public class ItemInHandRenderer {
    private final Minecraft minecraft;

    public ItemInHandRenderer(Minecraft minecraft) { this.minecraft = minecraft; }

    public void renderHandsWithItems(float partialTick, PoseStack poseStack, MultiBufferSource.BufferSource buffers, LocalPlayer player, int light) {
        ItemStack main = player.getMainHandItem();
        poseStack.pushPose();
        // A fixed offset with no equip, swing or bobbing motion, which the game applies to each
        // hand every frame.
        poseStack.translate(0.56f, -0.52f, -0.72f);
        if (main.isEmpty()) {
            if (minecraft.getEntityRenderDispatcher().getRenderer(player) instanceof PlayerRenderer r)
                r.renderRightHand(poseStack, buffers, light, player);
        } else {
            renderItem(player, main, ItemDisplayContext.FIRST_PERSON_RIGHT_HAND, false, poseStack, buffers, light);
        }
        poseStack.popPose();
        ItemStack off = player.getOffhandItem();
        if (!off.isEmpty()) {
            poseStack.pushPose();
            poseStack.translate(-0.56f, -0.52f, -0.72f);
            renderItem(player, off, ItemDisplayContext.FIRST_PERSON_LEFT_HAND, true, poseStack, buffers, light);
            poseStack.popPose();
        }
        buffers.endBatch();
    }

    public void renderItem(LivingEntity entity, ItemStack stack, ItemDisplayContext context, boolean leftHand, PoseStack poseStack, MultiBufferSource buffers, int light) {
        if (stack.isEmpty()) return;
        // The seed is only the context's ordinal; the game adds the entity's id to it.
        minecraft.getItemRenderer().renderStatic(entity, stack, context, leftHand, poseStack, buffers, entity.level(), light, OverlayTexture.NO_OVERLAY, context.ordinal());
    }
}
