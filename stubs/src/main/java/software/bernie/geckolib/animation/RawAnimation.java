// Stand-in for GeckoLib: software.bernie.geckolib.animation.RawAnimation (only the members the mod calls).
package software.bernie.geckolib.animation;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public final class RawAnimation {
    public RawAnimation thenPlay(String p0) { return null; }
    public RawAnimation thenPlayAndHold(String p0) { return null; }
    public static RawAnimation begin() { return null; }
    protected RawAnimation() {}
}
