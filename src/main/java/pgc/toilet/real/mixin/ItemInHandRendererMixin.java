/*
 * Two hooks change how the plunger item is drawn. The renderItem hook runs before vanilla places
 * the item and pushes extra translate, rotate and scale steps from ModConfig onto the pose stack.
 * In third person it picks a plunging or a holding set, also driven by the AnimationStudioScreen
 * preview. In first person it applies only the holding set, and only when the plunger is not in
 * use. The renderHandsWithItems hook takes over first-person hand rendering while the local player
 * uses the plunger, drawing the plunger and both arms with one shared sine pump.
 */
package pgc.toilet.real.mixin;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.ItemInHandRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import pgc.toilet.real.ToiletReal;
import pgc.toilet.real.animation.AnimationData;
import pgc.toilet.real.animation.AnimationManager;
import pgc.toilet.real.client.gui.AnimationStudioScreen;
import pgc.toilet.real.config.ModConfig;

@Mixin(ItemInHandRenderer.class)
public class ItemInHandRendererMixin {

    @Inject(method = "renderItem", at = @At("HEAD"))
    private void adjustPlungerItemTransform(
            LivingEntity livingEntity,
            ItemStack itemStack,
            ItemDisplayContext itemDisplayContext,
            boolean isLeftHand,
            PoseStack poseStack,
            MultiBufferSource multiBufferSource,
            int light,
            CallbackInfo ci
    ) {
        // All other items skip every adjustment below.
        if (itemStack.is(ToiletReal.PLUNGER)) {
            // Check if it is in third-person view context
            boolean isThirdPerson = itemDisplayContext == ItemDisplayContext.THIRD_PERSON_RIGHT_HAND ||
                                    itemDisplayContext == ItemDisplayContext.THIRD_PERSON_LEFT_HAND;
            // Check if it is in first-person view context
            boolean isFirstPerson = itemDisplayContext == ItemDisplayContext.FIRST_PERSON_RIGHT_HAND ||
                                    itemDisplayContext == ItemDisplayContext.FIRST_PERSON_LEFT_HAND;

            // Other display contexts, such as GUI, ground or item frame, get no adjustment.
            if (!isThirdPerson && !isFirstPerson) return;

            ModConfig cfg = ModConfig.getConfig();

            if (isThirdPerson) {
                // 1. Check if player is actually plunging (holding right-click)
                boolean isPlunging = false;
                // Actual use of the plunger decides first; the studio preview is consulted only
                // when the entity is not using one.
                if (livingEntity != null && livingEntity.isUsingItem() && livingEntity.getUseItem().is(ToiletReal.PLUNGER)) {
                    isPlunging = true;
                } else if (Minecraft.getInstance().screen instanceof AnimationStudioScreen studio) {
                    // On studio tab 1 the preview toggle chooses between the holding and plunging
                    // poses. On tab 0, the plunging pose is shown only while the selected
                    // animation is named "plunger", case-insensitively.
                    if (studio.getCurrentTab() == 1) {
                        isPlunging = !studio.isPreviewNormalHold();
                    } else if (studio.getCurrentTab() == 0 && "plunger".equalsIgnoreCase(studio.getSelectedAnim())) {
                        isPlunging = true;
                    }
                }

                if (isPlunging) {
                    // When plunging, use the plunging transforms
                    poseStack.translate(cfg.plungerOffsetX, cfg.plungerOffsetY, cfg.plungerOffsetZ);
                    poseStack.mulPose(Axis.XP.rotationDegrees((float) cfg.plungerPitch));
                    // Yaw and roll are negated for the left hand to mirror the pose across the
                    // body; pitch and translation are shared.
                    poseStack.mulPose(Axis.YP.rotationDegrees((float) (isLeftHand ? -cfg.plungerYaw : cfg.plungerYaw)));
                    poseStack.mulPose(Axis.ZP.rotationDegrees((float) (isLeftHand ? -cfg.plungerRoll : cfg.plungerRoll)));
                    
                    float s = (float) cfg.plungerScale;
                    // Scale is skipped at or below 0.05, so a zero or negative config value leaves
                    // the size unchanged instead of collapsing or flipping the model.
                    if (s > 0.05f) {
                        poseStack.scale(s, s, s);
                    }
                } else {
                    // When NOT plunging (just holding/idle), use regular third-person hold transforms!
                    poseStack.translate(cfg.plungerHoldOffsetX, cfg.plungerHoldOffsetY, cfg.plungerHoldOffsetZ);
                    poseStack.mulPose(Axis.XP.rotationDegrees((float) cfg.plungerHoldPitch));
                    poseStack.mulPose(Axis.YP.rotationDegrees((float) (isLeftHand ? -cfg.plungerHoldYaw : cfg.plungerHoldYaw)));
                    poseStack.mulPose(Axis.ZP.rotationDegrees((float) (isLeftHand ? -cfg.plungerHoldRoll : cfg.plungerHoldRoll)));
                    
                    float s = (float) cfg.plungerHoldScale;
                    if (s > 0.05f) {
                        poseStack.scale(s, s, s);
                    }
                }
            } else {
                // While the plunger is in use in first person, no transform is applied here,
                // because the plunger is then drawn by renderFirstPersonPlunger.
                boolean isPlunging = livingEntity != null && livingEntity.isUsingItem() && livingEntity.getUseItem().is(ToiletReal.PLUNGER);
                if (!isPlunging) {
                    poseStack.translate(cfg.fpHoldPlungerOffsetX, cfg.fpHoldPlungerOffsetY, cfg.fpHoldPlungerOffsetZ);
                    poseStack.mulPose(Axis.XP.rotationDegrees((float) cfg.fpHoldPlungerPitch));
                    poseStack.mulPose(Axis.YP.rotationDegrees((float) (isLeftHand ? -cfg.fpHoldPlungerYaw : cfg.fpHoldPlungerYaw)));
                    poseStack.mulPose(Axis.ZP.rotationDegrees((float) (isLeftHand ? -cfg.fpHoldPlungerRoll : cfg.fpHoldPlungerRoll)));
                    float s = (float) cfg.fpHoldPlungerScale;
                    if (s > 0.05f) {
                        poseStack.scale(s, s, s);
                    }
                }
            }
        }
    }

    @Inject(method = "renderHandsWithItems", at = @At("HEAD"), cancellable = true)
    private void renderFirstPersonPlunger(float partialTick, PoseStack poseStack, MultiBufferSource.BufferSource bufferSource, LocalPlayer player, int light, CallbackInfo ci) {
        if (player.isUsingItem() && player.getUseItem().is(ToiletReal.PLUNGER)) {
            // Cancelling skips all vanilla first-person hand and item rendering for this frame,
            // including anything in the off hand.
            ci.cancel();

            Minecraft client = Minecraft.getInstance();
            ModConfig cfg = ModConfig.getConfig();
            
            // Pump Animation Parameters
            float speed = 1.8f;
            // A loaded "plunger" animation supplies the pump speed; otherwise 1.8 is used.
            AnimationData anim = AnimationManager.get("plunger");
            if (anim != null) {
                speed = anim.speed;
            }
            
            // The argument is in ticks with speed in radians per tick. At 1.8, one pump cycle
            // lasts 2π/1.8 ≈ 3.5 ticks, about 0.17 seconds.
            float wave = (float) Math.sin((player.tickCount + partialTick) * speed);
            float pumpY = wave * (float) cfg.fpPumpAmpY;
            // Y and Z share one wave, so the plunger head moves along a straight diagonal line.
            float pumpZ = wave * (float) cfg.fpPumpAmpZ;

            // 1. Render Plunger with the pump animation
            poseStack.pushPose();
            // Pump offsets are added to the configured base position, and the matching
            // pushPose/popPose keep these transforms from leaking into the arms.
            poseStack.translate(cfg.fpPlungerOffsetX, cfg.fpPlungerOffsetY + pumpY, cfg.fpPlungerOffsetZ + pumpZ);
            poseStack.mulPose(Axis.XP.rotationDegrees((float) cfg.fpPlungerPitch));
            poseStack.mulPose(Axis.YP.rotationDegrees((float) cfg.fpPlungerYaw));
            poseStack.mulPose(Axis.ZP.rotationDegrees((float) cfg.fpPlungerRoll));

            float s = (float) cfg.fpPlungerScale;
            if (s > 0.05f) {
                poseStack.scale(s, s, s);
            }
            // The item is always drawn in the right-hand first-person context, whichever hand
            // holds it, with a fixed seed of 0.
            client.getItemRenderer().renderStatic(player, player.getUseItem(), ItemDisplayContext.FIRST_PERSON_RIGHT_HAND, false, poseStack, bufferSource, player.level(), light, OverlayTexture.NO_OVERLAY, 0);
            poseStack.popPose();

            // 2. Render player first-person hands and arms with same pump sync via PlayerRenderer directly
            if (client.getEntityRenderDispatcher().getRenderer(player) instanceof PlayerRenderer playerRenderer) {
                // Right Hand/Arm
                poseStack.pushPose();
                // The arms get the same pumpY and pumpZ as the plunger, so hands and plunger move
                // in step.
                poseStack.translate(cfg.fpArmOffsetX, cfg.fpArmOffsetY + pumpY, cfg.fpArmOffsetZ + pumpZ);
                poseStack.mulPose(Axis.YP.rotationDegrees((float) -cfg.fpArmYaw));
                poseStack.mulPose(Axis.XP.rotationDegrees((float) cfg.fpArmPitch));
                poseStack.mulPose(Axis.ZP.rotationDegrees((float) -cfg.fpArmRoll));
                playerRenderer.renderRightHand(poseStack, bufferSource, light, player);
                poseStack.popPose();

                // Left Hand/Arm
                poseStack.pushPose();
                // The left arm mirrors the right by negating the X offset, yaw and roll; pitch and
                // the pump offsets stay the same.
                poseStack.translate(-cfg.fpArmOffsetX, cfg.fpArmOffsetY + pumpY, cfg.fpArmOffsetZ + pumpZ);
                poseStack.mulPose(Axis.YP.rotationDegrees((float) cfg.fpArmYaw));
                poseStack.mulPose(Axis.XP.rotationDegrees((float) cfg.fpArmPitch));
                poseStack.mulPose(Axis.ZP.rotationDegrees((float) cfg.fpArmRoll));
                playerRenderer.renderLeftHand(poseStack, bufferSource, light, player);
                poseStack.popPose();
            }

            // Flushes the buffered geometry for the plunger and arms.
            bufferSource.endBatch();
        }
    }
}
