// Stand-in for GeckoLib: software.bernie.geckolib.cache.object.BakedGeoModel (only the members the mod calls).
package software.bernie.geckolib.cache.object;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public record BakedGeoModel(List<GeoBone> topLevelBones, ModelProperties properties) {
}
