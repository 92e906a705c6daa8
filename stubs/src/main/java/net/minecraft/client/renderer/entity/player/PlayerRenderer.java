// Stand-in for Minecraft 1.21.1: net.minecraft.client.renderer.entity.player.PlayerRenderer (only the members the mod calls).
package net.minecraft.client.renderer.entity.player;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.Minecraft;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

public class PlayerRenderer extends LivingEntityRenderer<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> {
    private final ResourceLocation skin;

    public PlayerRenderer(EntityRendererProvider.Context context, boolean slim) {
        super(context, new PlayerModel<>(slim), 0.5f);
        skin = ResourceLocation.fromNamespaceAndPath("minecraft", "textures/entity/player/" + (slim ? "slim/alex.png" : "wide/steve.png"));
        // The held items, as the game's ItemInHandLayer draws them.
        addLayer(new RenderLayer<>(this) {
            public void render(PoseStack poseStack, MultiBufferSource buffers, int light, AbstractClientPlayer player, float limbSwing, float limbSwingAmount, float partialTick, float age, float netHeadYaw, float headPitch) {
                renderHeld(poseStack, buffers, light, player, player.getMainHandItem(), ItemDisplayContext.THIRD_PERSON_RIGHT_HAND, getModel().rightArm, false);
                renderHeld(poseStack, buffers, light, player, player.getOffhandItem(), ItemDisplayContext.THIRD_PERSON_LEFT_HAND, getModel().leftArm, true);
            }
        });
    }

    private void renderHeld(PoseStack poseStack, MultiBufferSource buffers, int light, AbstractClientPlayer player, ItemStack stack, ItemDisplayContext ctx, ModelPart arm, boolean left) {
        if (stack.isEmpty()) return;
        poseStack.pushPose();
        arm.translateAndRotate(poseStack);
        poseStack.translate((left ? 1 : -1) / 16f, 0.625f, -0.125f);
        Minecraft.getInstance().gameRenderer.itemInHandRenderer.renderItem(player, stack, ctx, left, poseStack, buffers, light);
        poseStack.popPose();
    }

    /**
     * Always the default wide or slim skin here; Minecraft returns the player's own skin texture,
     * which the hand drawing below also uses.
     */
    public ResourceLocation getTextureLocation(AbstractClientPlayer player) { return skin; }

    public void renderRightHand(PoseStack poseStack, MultiBufferSource buffers, int light, AbstractClientPlayer player) {
        renderHand(poseStack, buffers, light, player, model.rightArm, model.rightSleeve);
    }

    public void renderLeftHand(PoseStack poseStack, MultiBufferSource buffers, int light, AbstractClientPlayer player) {
        renderHand(poseStack, buffers, light, player, model.leftArm, model.leftSleeve);
    }

    private void renderHand(PoseStack poseStack, MultiBufferSource buffers, int light, AbstractClientPlayer player, ModelPart arm, ModelPart sleeve) {
        model.riding = false;
        model.setupAnim(player, 0, 0, 0, 0, 0);
        arm.xRot = 0;
        sleeve.copyFrom(arm);
        var buffer = buffers.getBuffer(RenderType.entityCutoutNoCull(skin));
        arm.render(poseStack, buffer, light, OverlayTexture.NO_OVERLAY, -1);
        sleeve.render(poseStack, buffer, light, OverlayTexture.NO_OVERLAY, -1);
    }
}
