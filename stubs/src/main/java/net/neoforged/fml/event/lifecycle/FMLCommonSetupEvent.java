// Stand-in for NeoForge FML: net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent (only the members the mod calls).
package net.neoforged.fml.event.lifecycle;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public class FMLCommonSetupEvent extends ParallelDispatchEvent {
    protected FMLCommonSetupEvent() {}
}
