/*
 * Overrides player arm poses after the vanilla model has posed itself, and sometimes the leg, body
 * and head poses too, using poses sampled from AnimationManager. The first match wins, in this
 * order: the animation studio preview on the local player, using a plunger, a remote player who is
 * seated or relieving, and then the local player's toilet states. Only the local path eases the
 * arms, using the unique fields on the model instance. Those fields are seeded from the vanilla
 * pose when the pose starts and are eased back toward vanilla once no state holds. Sleeves are
 * kept equal to the arms so the outer skin layer follows them.
 */
package pgc.toilet.real.mixin;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import pgc.toilet.real.ToiletReal;
import pgc.toilet.real.animation.AnimationManager;
import pgc.toilet.real.client.ToiletKeybinds;
import pgc.toilet.real.client.ToiletRealClient;
import pgc.toilet.real.client.gui.AnimationStudioScreen;
import pgc.toilet.real.entity.SeatEntity;
import pgc.toilet.real.tracker.SoiledHolder;

@Mixin(PlayerModel.class)
public class PlayerEntityModelMixin<T extends LivingEntity> {

    /**
     * Eased right-arm pitch carried from one call to the next; like the other angle fields it is
     * written only on the local-player path.
     */
    @Unique private float pgctoilet$rArmPitch = 0.0F;
    @Unique private float pgctoilet$lArmPitch = 0.0F;
    @Unique private float pgctoilet$rArmYaw   = 0.0F;
    @Unique private float pgctoilet$lArmYaw   = 0.0F;
    @Unique private float pgctoilet$rArmRoll  = 0.0F;
    @Unique private float pgctoilet$lArmRoll  = 0.0F;
    /**
     * Set on the first active local frame, when the angle fields are seeded. Cleared only when the
     * easing back to vanilla gets within 0.05, so the next activation seeds again.
     */
    @Unique private boolean pgctoilet$wasActive = false;

    /**
     * Injecting at TAIL means vanilla has already filled in every rotation, so those values serve
     * as the easing start and the return target.
     */
    @Inject(method = "setupAnim(Lnet/minecraft/world/entity/LivingEntity;FFFFF)V",
            at = @At("TAIL"))
    private void adjustArmsForToilet(T livingEntity, float limbSwing, float limbSwingAmount,
                                     float ageInTicks, float netHeadYaw, float headPitch,
                                     CallbackInfo callbackInfo) {
        // Other living entities keep their vanilla pose.
        if (!(livingEntity instanceof Player player)) return;

        // Casting through Object is needed because the mixin class is not a PlayerModel subtype at
        // compile time.
        PlayerModel<?> model = (PlayerModel<?>) (Object) this;

        // ── Animation studio preview on the local player ──────────
        if (Minecraft.getInstance().screen instanceof AnimationStudioScreen studio &&
                (studio.getCurrentTab() == 0 || studio.getCurrentTab() == 1) &&
                player.equals(Minecraft.getInstance().player)) {
                    // The plunger tab can preview the vanilla hold pose instead
            if (studio.getCurrentTab() == 1 && studio.isPreviewNormalHold()) {
                // Returning here keeps the vanilla hold pose untouched.
                return;
            }

            // The screen's preview tick replaces ageInTicks, so the studio controls which frame is
            // shown.
            float tick = studio.getPreviewTick();
            // Tab 1 always previews "plunger", and tab 0 previews whatever animation is selected.
            String currentAnim = studio.getCurrentTab() == 1 ? "plunger" : studio.getSelectedAnim();
            AnimationManager.PoseResult pose = AnimationManager.sample(currentAnim, tick);
            model.rightArm.xRot = pose.rArmPitch;
            model.rightArm.yRot = pose.rArmYaw;
            model.rightArm.zRot = pose.rArmRoll;
            model.leftArm.xRot  = pose.lArmPitch;
            model.leftArm.yRot  = pose.lArmYaw;
            model.leftArm.zRot  = pose.lArmRoll;
            // The legs are set here only for the sitting preview, with fixed angles that are
            // mirrored on yaw, and are then copied onto the pants overlay.
            if ("sitting".equals(currentAnim)) {
                model.rightLeg.xRot = -1.4137167F;
                model.leftLeg.xRot  = -1.4137167F;
                model.rightLeg.yRot = 0.31415927F;
                model.leftLeg.yRot  = -0.31415927F;
                model.rightPants.copyFrom(model.rightLeg);
                model.leftPants.copyFrom(model.leftLeg);
            }
            // Body and head are replaced only when the sampled pose carries them; jacket and hat
            // are copied so the overlays follow.
            if (pose.hasBody) { model.body.xRot = pose.bodyPitch; model.body.yRot = pose.bodyYaw; model.body.zRot = pose.bodyRoll; model.jacket.copyFrom(model.body); }
            if (pose.hasHead) { model.head.xRot = pose.headPitch; model.head.yRot = pose.headYaw; model.head.zRot = pose.headRoll; model.hat.copyFrom(model.head); }
            // Sleeves copy all three arm angles so the outer layer stays on the arm.
            model.rightSleeve.xRot = model.rightArm.xRot;
            model.leftSleeve.xRot  = model.leftArm.xRot;
            model.rightSleeve.yRot = model.rightArm.yRot;
            model.leftSleeve.yRot  = model.leftArm.yRot;
            model.rightSleeve.zRot = model.rightArm.zRot;
            model.leftSleeve.zRot  = model.leftArm.zRot;
            return;
        }

        // ── ToiletReal custom item plunger animation ───────────────────────────
        if (player.isUsingItem() && player.getUseItem().is(ToiletReal.PLUNGER)) {
            // Sampled at the entity's age, so the pose advances while the item is in use.
            AnimationManager.PoseResult pose = AnimationManager.sample("plunger", ageInTicks);
            model.rightArm.xRot = pose.rArmPitch;
            model.rightArm.yRot = pose.rArmYaw;
            model.rightArm.zRot = pose.rArmRoll;
            model.leftArm.xRot  = pose.lArmPitch;
            model.leftArm.yRot  = pose.lArmYaw;
            model.leftArm.zRot  = pose.lArmRoll;
            // Unlike the preview, body and head pitch are added on top of the vanilla angles
            // instead of replacing them.
            if (pose.hasBody) { model.body.xRot += pose.bodyPitch; }
            if (pose.hasHead) { model.head.xRot += pose.headPitch; }
            model.hat.copyFrom(model.head);
            model.jacket.copyFrom(model.body);
            model.rightSleeve.xRot = model.rightArm.xRot;
            model.leftSleeve.xRot  = model.leftArm.xRot;
            model.rightSleeve.yRot = model.rightArm.yRot;
            model.leftSleeve.yRot  = model.leftArm.yRot;
            model.rightSleeve.zRot = model.rightArm.zRot;
            model.leftSleeve.zRot  = model.leftArm.zRot;
            return;
        }

        // Remote players get their target pose written straight each frame, without easing, and
        // the stored angle fields are not touched.
        if (!player.isLocalPlayer()) {
            // Remote players: only animate if we know they're actively going to the toilet
            boolean onSeat = player.isPassenger() && player.getVehicle() instanceof SeatEntity;
            // Straining requires being on a seat and the player reporting struggling through
            // SoiledHolder.
            boolean straining = onSeat && player instanceof SoiledHolder holder && holder.pgctoilet$isStruggling();
            
            String anim = null;
            // Being seated takes priority, so a seated player who is also relieving gets
            // "sitting".
            if (onSeat) {
                anim = "sitting";
            } else if (player instanceof SoiledHolder relievingHolder && relievingHolder.pgctoilet$isRelieving()) {
                anim = "peeing";
            }

            if (anim != null) {
                float targetRightArmPitch, targetLeftArmPitch, targetRightArmYaw, targetLeftArmYaw, targetRightArmRoll, targetLeftArmRoll;
                
                // A fixed raised-arms pose whose yaw and roll have opposite signs for the two
                // arms, so the arms mirror each other.
                if (straining) {
                    targetRightArmPitch = -2.6f;
                    targetLeftArmPitch = -2.6f;
                    targetRightArmYaw = -0.2f;
                    targetLeftArmYaw = 0.2f;
                    targetRightArmRoll = -0.1f;
                    targetLeftArmRoll = 0.1f;
                } else {
                    AnimationManager.PoseResult pose = AnimationManager.sample(anim, ageInTicks);
                    targetRightArmPitch = pose.rArmPitch;
                    targetLeftArmPitch = pose.lArmPitch;
                    targetRightArmYaw = pose.rArmYaw;
                    targetLeftArmYaw = pose.lArmYaw;
                    targetRightArmRoll = pose.rArmRoll;
                    targetLeftArmRoll = pose.lArmRoll;
                }

                model.rightArm.xRot = targetRightArmPitch;
                model.leftArm.xRot  = targetLeftArmPitch;
                model.rightArm.yRot = targetRightArmYaw;
                model.leftArm.yRot  = targetLeftArmYaw;
                model.rightArm.zRot = targetRightArmRoll;
                model.leftArm.zRot  = targetLeftArmRoll;

                model.rightSleeve.xRot = targetRightArmPitch;
                model.leftSleeve.xRot  = targetLeftArmPitch;
                model.rightSleeve.yRot = targetRightArmYaw;
                model.leftSleeve.yRot  = targetLeftArmYaw;
                model.rightSleeve.zRot = targetRightArmRoll;
                model.leftSleeve.zRot  = targetLeftArmRoll;
            }
            // Remote players with no toilet animation keep the vanilla pose.
            return;
        }

        // Only the vehicle type is checked here, not isPassenger.
        boolean seated = player.getVehicle() instanceof SeatEntity;
        // Any one of the three flags makes the local pose active.
        boolean active = ToiletRealClient.isPeeing || seated || ToiletRealClient.isOutdoorPeeing;

        if (active) {
            float targetRightArmPitch, targetLeftArmPitch, targetRightArmYaw, targetLeftArmYaw, targetRightArmRoll, targetLeftArmRoll;

            if (seated) {
                // Holding jump or the relieve key shows the straining pose only while the client
                // bowel meter is above zero. At zero the arms fall back to the sitting animation.
                boolean jumping = (Minecraft.getInstance().options.keyJump.isDown()
                    || ToiletKeybinds.RELIEVE_KEY.isDown()) && ToiletRealClient.clientBowelMeter > 0;
                    
                if (jumping) {
                    targetRightArmPitch = -2.6f;
                    targetLeftArmPitch = -2.6f;
                    targetRightArmYaw = -0.2f;
                    targetLeftArmYaw = 0.2f;
                    targetRightArmRoll = -0.1f;
                    targetLeftArmRoll = 0.1f;
                } else {
                    AnimationManager.PoseResult pose = AnimationManager.sample("sitting", ageInTicks);
                    targetRightArmPitch = pose.rArmPitch;
                    targetLeftArmPitch = pose.lArmPitch;
                    targetRightArmYaw  = pose.rArmYaw;
                    targetLeftArmYaw   = pose.lArmYaw;
                    targetRightArmRoll = pose.rArmRoll;
                    targetLeftArmRoll  = pose.lArmRoll;
                }
            } else {
                AnimationManager.PoseResult pose = AnimationManager.sample("peeing", ageInTicks);
                targetRightArmPitch = pose.rArmPitch;
                targetLeftArmPitch = pose.lArmPitch;
                targetRightArmYaw  = pose.rArmYaw;
                targetLeftArmYaw   = pose.lArmYaw;
                targetRightArmRoll = pose.rArmRoll;
                targetLeftArmRoll  = pose.lArmRoll;
            }

            // Seeding from the vanilla angles makes the easing start where the arms already are,
            // so they do not snap on the first frame.
            if(!pgctoilet$wasActive)
            {
                pgctoilet$rArmPitch = model.rightArm.xRot;
                pgctoilet$lArmPitch = model.leftArm.xRot;
                pgctoilet$rArmYaw = model.rightArm.yRot;
                pgctoilet$lArmYaw = model.leftArm.yRot;
                pgctoilet$rArmRoll = model.rightArm.zRot;
                pgctoilet$lArmRoll = model.leftArm.zRot;
                pgctoilet$wasActive = true;
            }

            // Ease the stored arm angles toward the target pose
            float smoothing = 0.2F;
            // Each call closes 20% of the remaining gap. A pitch starting at 0 toward -2.6 becomes
            // -0.52, then -0.936.
            pgctoilet$rArmPitch += (targetRightArmPitch - pgctoilet$rArmPitch) * smoothing;
            pgctoilet$lArmPitch += (targetLeftArmPitch - pgctoilet$lArmPitch) * smoothing;
            pgctoilet$rArmYaw   += (targetRightArmYaw   - pgctoilet$rArmYaw)   * smoothing;
            pgctoilet$lArmYaw   += (targetLeftArmYaw   - pgctoilet$lArmYaw)   * smoothing;
            pgctoilet$rArmRoll  += (targetRightArmRoll  - pgctoilet$rArmRoll)  * smoothing;
            pgctoilet$lArmRoll  += (targetLeftArmRoll  - pgctoilet$lArmRoll)  * smoothing;

            // Apply the eased angles to arms and sleeves
            model.rightArm.xRot = pgctoilet$rArmPitch;
            model.leftArm.xRot  = pgctoilet$lArmPitch;
            model.rightArm.yRot = pgctoilet$rArmYaw;
            model.leftArm.yRot  = pgctoilet$lArmYaw;
            model.rightArm.zRot = pgctoilet$rArmRoll;
            model.leftArm.zRot  = pgctoilet$lArmRoll;

            model.rightSleeve.xRot = pgctoilet$rArmPitch;
            model.leftSleeve.xRot  = pgctoilet$lArmPitch;
            model.rightSleeve.yRot = pgctoilet$rArmYaw;
            model.leftSleeve.yRot  = pgctoilet$lArmYaw;
            model.rightSleeve.zRot = pgctoilet$rArmRoll;
            model.leftSleeve.zRot  = pgctoilet$lArmRoll;
        } else {
            // If the arms haven't reached the vanilla pose yet, ease them back
            if (pgctoilet$wasActive) {
                // The return easing closes 40% of the gap per call, so it is faster than the
                // easing in.
                float smoothing = 0.4F;

                // The target is the vanilla angle that setupAnim just wrote this call.
                pgctoilet$rArmPitch += (model.rightArm.xRot - pgctoilet$rArmPitch) * smoothing;
                pgctoilet$lArmPitch += (model.leftArm.xRot - pgctoilet$lArmPitch) * smoothing;
                pgctoilet$rArmYaw   += (model.rightArm.yRot - pgctoilet$rArmYaw) * smoothing;
                pgctoilet$lArmYaw   += (model.leftArm.yRot - pgctoilet$lArmYaw) * smoothing;
                pgctoilet$rArmRoll  += (model.rightArm.zRot - pgctoilet$rArmRoll) * smoothing;
                pgctoilet$lArmRoll  += (model.leftArm.zRot - pgctoilet$lArmRoll) * smoothing;

                // Only pitch and yaw of the two arms are summed, and roll does not count. Four
                // gaps of 0.01 each give 0.04, which ends the return.
                float delta = Math.abs(pgctoilet$rArmPitch - model.rightArm.xRot)
                        + Math.abs(pgctoilet$lArmPitch - model.leftArm.xRot)
                        + Math.abs(pgctoilet$rArmYaw - model.rightArm.yRot)
                        + Math.abs(pgctoilet$lArmYaw - model.leftArm.yRot);
                // Once close enough, the vanilla angles are left as they are and the state is
                // cleared.
                if (delta < 0.05f) {
                    pgctoilet$wasActive = false;
                } else {
                    // Otherwise the vanilla angles are overwritten with the eased ones for this
                    // frame.
                    model.rightArm.xRot = pgctoilet$rArmPitch;
                    model.leftArm.xRot  = pgctoilet$lArmPitch;
                    model.rightArm.yRot = pgctoilet$rArmYaw;
                    model.leftArm.yRot  = pgctoilet$lArmYaw;
                    model.rightArm.zRot = pgctoilet$rArmRoll;
                    model.leftArm.zRot  = pgctoilet$lArmRoll;
                    model.rightSleeve.xRot = pgctoilet$rArmPitch;
                    model.leftSleeve.xRot  = pgctoilet$lArmPitch;
                    model.rightSleeve.yRot = pgctoilet$rArmYaw;
                    model.leftSleeve.yRot  = pgctoilet$lArmYaw;
                    model.rightSleeve.zRot = pgctoilet$rArmRoll;
                    model.leftSleeve.zRot  = pgctoilet$lArmRoll;
                }
            }
        }
    }
}
