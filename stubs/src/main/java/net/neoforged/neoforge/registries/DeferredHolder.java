// Stand-in for NeoForge: net.neoforged.neoforge.registries.DeferredHolder (only the members the mod calls).
package net.neoforged.neoforge.registries;

import net.minecraft.core.Holder;
import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public class DeferredHolder<R, T extends R> implements Holder<R> {
    protected DeferredHolder() {}
}
