// Stand-in for Minecraft 1.21.1: net.minecraft.client.gui.components.Tooltip (only the members the mod calls).
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;
import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public class Tooltip {
    public static Tooltip create(Component p0) { return null; }
    protected Tooltip() {}
}
