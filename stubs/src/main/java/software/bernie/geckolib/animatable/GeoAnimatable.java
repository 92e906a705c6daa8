// Stand-in for GeckoLib: software.bernie.geckolib.animatable.GeoAnimatable (only the members the mod calls).
package software.bernie.geckolib.animatable;

import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;

public interface GeoAnimatable {
    void registerControllers(AnimatableManager.ControllerRegistrar controllers);

    AnimatableInstanceCache getAnimatableInstanceCache();

    /** The animation clock, in ticks. */
    default double getTick(Object object) { return System.nanoTime() / 5.0e7; }
}
