/*
 * Adds a procedural sway to the camera after Camera.setup while the local player strains and the
 * client bowel meter is above zero. Straining means sitting on a SeatEntity, or crouching with the
 * relieve key held while riding nothing. The target intensity is 1.0 when seated with jump held
 * and 0.5 for forward, the relieve key or the outdoor case. A smoothed intensity and a phase
 * persist in two fields from frame to frame. The offset is applied sideways to the view and
 * vertically. When the target drops to zero, the sway decays until it falls under 0.001, and then
 * both fields reset.
 */
package pgc.toilet.real.mixin;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import pgc.toilet.real.client.ToiletKeybinds;
import pgc.toilet.real.client.ToiletRealClient;
import pgc.toilet.real.entity.SeatEntity;

@OnlyIn(Dist.CLIENT)
@Mixin(Camera.class)
public abstract class CameraMixin {

    /**
     * Wave phase; it advances once per setup call, so the shake runs faster at higher frame rates.
     */
    private float shakePhase = 0f;
    /**
     * Smoothed shake strength in the range 0 to 1 that drives both amplitude and frequency.
     */
    private float shakeIntensityLerp = 0f;

    @Shadow protected abstract void setPosition(Vec3 pos);
    @Shadow public abstract Vec3 getPosition();

    @Inject(method = "setup", at = @At("TAIL"))
    private void onSetup(BlockGetter area, Entity focusedEntity, boolean thirdPerson, boolean inverseView, float tickDelta, CallbackInfo ci) {
        // The focused entity can be another entity while spectating; only the client's own player
        // is shaken.
        if (focusedEntity == null || !focusedEntity.equals(Minecraft.getInstance().player)) return;

        float targetIntensity = 0.0f;
        boolean onSeat = (focusedEntity.getVehicle() instanceof SeatEntity);
        // The outdoor case needs the player to be riding nothing, sneaking and holding the relieve
        // key all at once.
        boolean outdoorToilet = !focusedEntity.isPassenger() && focusedEntity.isShiftKeyDown() && ToiletKeybinds.RELIEVE_KEY.isDown();

        if ((onSeat || outdoorToilet) && ToiletRealClient.clientBowelMeter > 0.0 && focusedEntity instanceof LocalPlayer) {
            Minecraft client = Minecraft.getInstance();
            if (onSeat && client.options.keyJump.isDown()) {
                // Fast, jittery straining shake
                targetIntensity = 1.0f;
            } else if (outdoorToilet || client.options.keyUp.isDown() || ToiletKeybinds.RELIEVE_KEY.isDown()) {
                // Slow, stabilizing shake
                targetIntensity = 0.5f;
            }
        }

        if (targetIntensity > 0.0f) {
            // Lerp intensity level smoothly towards the target
            shakeIntensityLerp += (targetIntensity - shakeIntensityLerp) * 0.03f;
            if (shakeIntensityLerp < 0.01f) shakeIntensityLerp = 0.01f;

            // Frequency accelerates with intensity
            float frequency = 0.25f + shakeIntensityLerp * 0.15f;
            // Frequency runs from 0.25 at zero intensity to 0.40 at full intensity, added to the
            // phase each frame.
            shakePhase += frequency;

            // Organic multi-sine shake wave
            float primary = (float) Math.sin(shakePhase * 2.0) * 0.15f;
            float secondary = (float) Math.sin(shakePhase * 5.3) * 0.06f;
            // The tertiary term is scaled by intensity here and again in the total, so fine jitter
            // grows with the square of intensity.
            float tertiary = (float) Math.sin(shakePhase * 13.7) * 0.025f * shakeIntensityLerp;
            // At full intensity the peak horizontal offset is 0.15 + 0.06 + 0.025 = 0.235 blocks.
            float totalH = (primary + secondary + tertiary) * shakeIntensityLerp;
            
            // Vertical undulation
            float totalV = (float) Math.sin(shakePhase * 3.1 + 1.0) * 0.08f * shakeIntensityLerp;

            Vec3 lookVector = focusedEntity.getViewVector(tickDelta);
            // Crossing world-up with the look vector gives a horizontal vector perpendicular to
            // the view. Looking straight up or down makes it near zero, so the X axis is used
            // instead of normalizing a zero vector.
            Vec3 cross = new Vec3(0.0, 1.0, 0.0).cross(lookVector);
            Vec3 sideVector = cross.lengthSqr() > 1e-6 ? cross.normalize() : new Vec3(1.0, 0.0, 0.0);
            Vec3 offset = sideVector.scale(totalH).add(new Vec3(0.0, totalV, 0.0));

            // A NaN component would corrupt the camera position for the frame, so such an offset
            // is dropped.
            if (!Double.isNaN(offset.x) && !Double.isNaN(offset.y) && !Double.isNaN(offset.z)) {
                setPosition(getPosition().add(offset));
            }
        } else if (shakeIntensityLerp > 0.001f) {
            // Relief: Slowly decays to stable state
            shakeIntensityLerp *= 0.9f;
            // Intensity shrinks by 10% per frame. From 0.5 it takes about 59 frames to fall under
            // 0.001, during which a weaker fixed-speed wave keeps playing.
            shakePhase += 0.15f;

            float decayShake = (float) Math.sin(shakePhase * 2.0) * 0.05f * shakeIntensityLerp;
            float decayV = (float) Math.sin(shakePhase * 3.1) * 0.03f * shakeIntensityLerp;

            Vec3 lookVector = focusedEntity.getViewVector(tickDelta);
            Vec3 cross = new Vec3(0.0, 1.0, 0.0).cross(lookVector);
            Vec3 sideVector = cross.lengthSqr() > 1e-6 ? cross.normalize() : new Vec3(1.0, 0.0, 0.0);
            Vec3 offset = sideVector.scale(decayShake).add(new Vec3(0.0, decayV, 0.0));

            if (!Double.isNaN(offset.x) && !Double.isNaN(offset.y) && !Double.isNaN(offset.z)) {
                setPosition(getPosition().add(offset));
            }
        } else {
            // Both fields reset so the next shake starts from phase zero with no leftover
            // strength.
            shakePhase = 0f;
            shakeIntensityLerp = 0f;
        }
    }

}
