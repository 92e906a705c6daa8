// Stand-in for NeoForge FML: net.neoforged.fml.ModContainer (only the members the mod calls).
package net.neoforged.fml;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public abstract class ModContainer {
    public <T extends IExtensionPoint> void registerExtensionPoint(Class<T> p0, T p1) {}
    protected ModContainer() {}
}
