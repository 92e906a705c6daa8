/*
 * Plays a looping sound that follows an entity each tick and can fade in and out. With useFade,
 * the volume starts at 0.01 and climbs by 0.1 per tick up to targetVolume; fadeOut then lowers it
 * by 0.1 per tick until it reaches zero and stops. Without useFade, the sound plays at the target
 * volume from the start and fadeOut stops it at once. The sound also stops as soon as its entity
 * is removed.
 */
package pgc.toilet.real.client.sound;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.AbstractTickableSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class FadingSoundInstance extends AbstractTickableSoundInstance {
    private final Entity entity;
    private final float targetVolume;
    private final boolean useFade;
    private boolean fadeOutMode = false;
    /**
     * At 0.1 per tick, fading in to a target of 1.0 from 0.01 takes 10 ticks, with the last step
     * clamped.
     */
    private static final float FADE_STEP = 0.1f;

    public FadingSoundInstance(SoundEvent sound, SoundSource category, Entity entity, float targetVolume, float pitch, boolean useFade) {
        super(sound, category, SoundInstance.createUnseededRandom());
        this.entity = entity;
        this.targetVolume = targetVolume;
        this.useFade = useFade;
        this.looping = true; // Sounds loop until stopped
        this.delay = 0;
        this.pitch = pitch;
        
        // Start nearly silent if we are fading in
        this.volume = useFade ? 0.01f : targetVolume; 
        
        // Initial position at the entity
        this.x = entity.getX();
        this.y = entity.getY();
        this.z = entity.getZ();
    }

    public void fadeOut() {
        if (this.useFade) {
            this.fadeOutMode = true;
        } else {
            this.stop();
            Minecraft.getInstance().getSoundManager().stop(this);
        }
    }

    @Override
    public void tick() {
        if (this.entity == null || this.entity.isRemoved()) {
            this.stop();
            return;
        }

        // Position update
        this.x = this.entity.getX();
        this.y = this.entity.getY();
        this.z = this.entity.getZ();

        if (this.fadeOutMode) {
            this.volume -= FADE_STEP;
            // The volume is clamped at zero before stopping, so it never goes negative.
            if (this.volume <= 0.0f) {
                this.volume = 0.0f;
                this.stop();
                Minecraft.getInstance().getSoundManager().stop(this);
            }
        } else {
            // fadeOutMode is checked first, so a fade-in interrupted by fadeOut turns downward
            // from whatever volume it had reached.
            if (this.useFade && this.volume < this.targetVolume) {
                this.volume += FADE_STEP;
                if (this.volume > this.targetVolume) {
                    this.volume = this.targetVolume;
                }
            }
        }
    }
}
