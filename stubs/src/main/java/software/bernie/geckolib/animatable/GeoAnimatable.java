// Stand-in for GeckoLib: software.bernie.geckolib.animatable.GeoAnimatable (only the members the mod calls).
package software.bernie.geckolib.animatable;

import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public interface GeoAnimatable {
    AnimatableInstanceCache getAnimatableInstanceCache();
    void registerControllers(AnimatableManager.ControllerRegistrar p0);
}
