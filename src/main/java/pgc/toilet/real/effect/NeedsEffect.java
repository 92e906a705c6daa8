package pgc.toilet.real.effect;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

import pgc.toilet.real.tracker.NeedsTracker;

/**
 * A custom mob-effect that fills the bowel or bladder meter.
 * <p>
 * Each time the effect is applied to a player, it adds 1 increment to the
 * corresponding meter (bowel or bladder).
 * </p>
 * <p>
 * Tick rate scales with amplifier: higher amplifiers tick more often. This
 * affects how quickly the meters fill.
 * </p>
 * <p>
 * Only the logical server advances the meters; on the client the tick is a
 * no-op.
 * </p>
 */
public class NeedsEffect extends MobEffect {

    /**
     * True if this effect feeds the bowels meter, otherwise the bladder meter.
     */
    private final boolean isBowel;

    /**
     * @param category effect category (beneficial/harmful/etc.)
     * @param color    render color for UI
     * @param isBowel  whether this effect adds to BOWELS (poop) or BLADDER (pee)
     */
    public NeedsEffect(MobEffectCategory category, int color, boolean isBowel) {
        super(category, color);
        this.isBowel = isBowel;
    }

    /**
     * Controls tick frequency based on the effect amplifier.
     * <p>
     * Baseline is "every 20 ticks". Shifting right by the amplifier
     * effectively doubles the tick rate per amplifier level:
     *
     * <pre>
     * amp 0 -> every 20 ticks
     * amp 1 -> every 10
     * amp 2 -> every 5
     * amp 3 -> every 2
     * amp >=4 -> every tick
     * </pre>
     *
     * </p>
     */
    @Override
    public boolean shouldApplyEffectTickThisTick(int duration, int amplifier) {
        // Shifting right halves the interval per amplifier level: 20 >> 2 = 5, 20 >> 4 = 1, and 20
        // >> 5 = 0.
        int interval = 20 >> amplifier; // amplifier 0 => 20, 1 => 10, 2 => 5, 3 => 2, >=4 => 1
        // An interval of 0 would make the modulo divide by zero, so from amplifier 5 up the effect
        // fires every tick.
        if (interval > 0)
            return (duration % interval) == 0;
        return true;
    }

    /**
     * Applies one tick of the effect when permitted by
     * {@link #shouldApplyEffectTickThisTick(int, int)}.
     *
     * <p>
     * Note: Call happens on both logical sides, but only the server updates player
     * data. We early-return on the client.
     * </p>
     */
    @Override
    public boolean applyEffectTick(LivingEntity entity, int amplifier) {
        if (entity instanceof Player player) {
            // Only the server changes the meters, so each tick is counted once. Returning true
            // keeps the effect active on the client.
            if (player.level().isClientSide())
                return true; // never mutate player data on the client
            // Each permitted tick adds exactly 1. Amplifier 0 gives 1 point per 20 ticks;
            // amplifier 2 gives 4.
            if (isBowel) {
                double current = NeedsTracker.getBowelMeter(player);
                NeedsTracker.setBowelMeter(player, current + 1d);
            } else {
                double current = NeedsTracker.getBladderMeter(player);
                NeedsTracker.setBladderMeter(player, current + 1d);
            }
        }
        // Non-player entities are never changed but keep the effect.
        return true; // keep the effect ticking
    }
}
