// Stand-in for NeoForge FML: net.neoforged.fml.ModList (only the members the mod calls).
package net.neoforged.fml;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public class ModList {
    public Optional<? extends ModContainer> getModContainerById(String p0) { return null; }
    public static ModList get() { return null; }
    protected ModList() {}
}
