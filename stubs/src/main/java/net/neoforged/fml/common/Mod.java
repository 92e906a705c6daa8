// Stand-in for NeoForge FML: net.neoforged.fml.common.Mod (only the members the mod calls).
package net.neoforged.fml.common;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

@java.lang.annotation.Retention(java.lang.annotation.RetentionPolicy.RUNTIME)
public @interface Mod {
    String value();
}
