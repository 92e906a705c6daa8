// Stand-in for GeckoLib: software.bernie.geckolib.animatable.instance.AnimatableInstanceCache (only the members the mod calls).
package software.bernie.geckolib.animatable.instance;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public abstract class AnimatableInstanceCache {
    protected AnimatableInstanceCache() {}
}
