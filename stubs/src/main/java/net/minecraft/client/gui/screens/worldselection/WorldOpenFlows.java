// Stand-in for Minecraft 1.21.1: net.minecraft.client.gui.screens.worldselection.WorldOpenFlows (only the members the mod calls).
package net.minecraft.client.gui.screens.worldselection;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public class WorldOpenFlows {
    public void openWorld(String p0, Runnable p1) {}
    protected WorldOpenFlows() {}
}
