// Stand-in for NeoForge FML: net.neoforged.fml.loading.FMLEnvironment (only the members the mod calls).
package net.neoforged.fml.loading;

import net.neoforged.api.distmarker.Dist;
import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public class FMLEnvironment {
    public static final Dist dist = null;
    protected FMLEnvironment() {}
}
