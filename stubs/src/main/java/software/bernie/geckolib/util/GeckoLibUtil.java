// Stand-in for GeckoLib: software.bernie.geckolib.util.GeckoLibUtil (only the members the mod calls).
package software.bernie.geckolib.util;

import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public final class GeckoLibUtil {
    public static AnimatableInstanceCache createInstanceCache(GeoAnimatable p0) { return null; }
    protected GeckoLibUtil() {}
}
