// Stand-in for NeoForge FML: net.neoforged.fml.event.lifecycle.FMLClientSetupEvent (only the members the mod calls).
package net.neoforged.fml.event.lifecycle;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public class FMLClientSetupEvent extends ParallelDispatchEvent {
    protected FMLClientSetupEvent() {}
}
