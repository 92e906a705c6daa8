// Stand-in for GeckoLib: software.bernie.geckolib.animation.AnimatableManager (only the members the mod calls).
package software.bernie.geckolib.animation;

import software.bernie.geckolib.animatable.GeoAnimatable;
import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public class AnimatableManager<T extends GeoAnimatable> {
    protected AnimatableManager() {}
    public record ControllerRegistrar(List<AnimationController<? extends GeoAnimatable>> controllers) {
        public ControllerRegistrar add(AnimationController<?> p0) { return null; }
    }
}
