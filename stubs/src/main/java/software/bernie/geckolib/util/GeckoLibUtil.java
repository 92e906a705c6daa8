// Stand-in for GeckoLib: software.bernie.geckolib.util.GeckoLibUtil (only the members the mod calls).
package software.bernie.geckolib.util;

import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animatable.instance.InstancedAnimatableInstanceCache;

/**
 * Always builds an instanced cache, unlike GeckoLib, which can return the animatable's override or
 * a singleton cache instead.
 */
public final class GeckoLibUtil {
    public static AnimatableInstanceCache createInstanceCache(GeoAnimatable animatable) {
        return new InstancedAnimatableInstanceCache(animatable);
    }

    private GeckoLibUtil() {}
}
