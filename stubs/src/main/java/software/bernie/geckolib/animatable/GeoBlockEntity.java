// Stand-in for GeckoLib: software.bernie.geckolib.animatable.GeoBlockEntity (only the members the mod calls).
package software.bernie.geckolib.animatable;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public interface GeoBlockEntity extends GeoAnimatable {
    default void triggerAnim(String controllerName, String animName) {}
}
