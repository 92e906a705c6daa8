/*
 * Scales the local player's field-of-view modifier while they ride a SeatEntity. It eases a
 * per-player multiplier toward 1.15 when jump is held, toward 1.05 when forward is held, and
 * toward 1.0 otherwise. The multiplier advances once per call to getFieldOfViewModifier, so how
 * fast it eases depends on how often that method runs. Leaving the seat resets it to 1.0 at once.
 */
package pgc.toilet.real.mixin;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.player.LocalPlayer;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import pgc.toilet.real.entity.SeatEntity;

@OnlyIn(Dist.CLIENT)
@Mixin(AbstractClientPlayer.class)
public abstract class AbstractClientPlayerEntityMixin {

    @Unique
    private float pgctoilet$currentFovMult = 1.0f;

    @Inject(method = "getFieldOfViewModifier", at = @At("RETURN"), cancellable = true)
    private void addPoopingFov(CallbackInfoReturnable<Float> cir) {
        AbstractClientPlayer player = (AbstractClientPlayer) (Object) this;
        
        // Only the client's own player is adjusted; other players keep the vanilla result and
        // their stored multiplier is left alone.
        if (player != Minecraft.getInstance().player) {
            return;
        }

        boolean seated = player.getVehicle() instanceof SeatEntity;
        float targetMult = 1.0f;

        if (seated && player instanceof LocalPlayer cp) {
            if (cp.input.jumping) {
                // Straining effect: widen the FOV
                targetMult = 1.15f;
            } else if (cp.input.up) {
                // Getting into position: widen the FOV slightly
                targetMult = 1.05f;
            }
        }

        if (!seated) {
            pgctoilet$currentFovMult = 1.0f;
            return; // Reset instantly when not seated
        }

        // Smooth interpolation: transition ~8% between current value and target per call
        float lerpSpeed = 0.08f;
        // Moves 8% of the remaining gap per call: heading from 1.0 toward 1.15, the first call
        // gives 1.012 and the second about 1.023.
        pgctoilet$currentFovMult = pgctoilet$currentFovMult + (targetMult - pgctoilet$currentFovMult) * lerpSpeed;

        // Snapping resolution for values extremely close to default
        if (Math.abs(pgctoilet$currentFovMult - 1.0f) < 0.001f && targetMult == 1.0f) {
            // The lerp only approaches 1.0 and never reaches it, so the value snaps once it is
            // within 0.001 while heading back, and the result stops being altered.
            pgctoilet$currentFovMult = 1.0f;
        }

        if (pgctoilet$currentFovMult != 1.0f) {
            // Multiplies whatever vanilla returned, so sprint and potion FOV changes still apply
            // underneath.
            cir.setReturnValue(cir.getReturnValue() * pgctoilet$currentFovMult);
        }
    }
}
