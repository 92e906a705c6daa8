// Stand-in for GeckoLib: software.bernie.geckolib.animation.PlayState (only the members the mod calls).
package software.bernie.geckolib.animation;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public enum PlayState {
    CONTINUE;
}
