// Stand-in for NeoForge: net.neoforged.api.distmarker.OnlyIn (only the members the mod calls).
package net.neoforged.api.distmarker;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

@java.lang.annotation.Retention(java.lang.annotation.RetentionPolicy.RUNTIME)
public @interface OnlyIn {
    Dist value();
}
