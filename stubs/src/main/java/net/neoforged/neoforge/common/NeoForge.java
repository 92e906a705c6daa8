// Stand-in for NeoForge: net.neoforged.neoforge.common.NeoForge (only the members the mod calls).
package net.neoforged.neoforge.common;

import net.neoforged.bus.api.IEventBus;
import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public class NeoForge {
    public static final IEventBus EVENT_BUS = null;
    protected NeoForge() {}
}
