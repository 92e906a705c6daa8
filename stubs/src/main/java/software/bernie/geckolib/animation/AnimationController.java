// Stand-in for GeckoLib: software.bernie.geckolib.animation.AnimationController (only the members the mod calls).
package software.bernie.geckolib.animation;

import software.bernie.geckolib.animatable.GeoAnimatable;
import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public class AnimationController<T extends GeoAnimatable> {
    public AnimationController(T p0, String p1, int p2, AnimationStateHandler<T> p3) {}
    public AnimationController<T> triggerableAnim(String p0, RawAnimation p1) { return null; }
    protected AnimationController() {}
    public interface AnimationStateHandler<A extends GeoAnimatable> {
        PlayState handle(AnimationState<A> p0);
    }
}
