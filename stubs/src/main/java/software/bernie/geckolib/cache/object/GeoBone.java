// Stand-in for GeckoLib: software.bernie.geckolib.cache.object.GeoBone (only the members the mod calls).
package software.bernie.geckolib.cache.object;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public class GeoBone {
    public String getName() { return null; }
    protected GeoBone() {}
}
