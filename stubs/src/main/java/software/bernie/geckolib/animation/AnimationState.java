// Stand-in for GeckoLib: software.bernie.geckolib.animation.AnimationState (only the members the mod calls).
package software.bernie.geckolib.animation;

import software.bernie.geckolib.animatable.GeoAnimatable;
import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public class AnimationState<T extends GeoAnimatable> {
    public PlayState setAndContinue(RawAnimation p0) { return null; }
    protected AnimationState() {}
}
