// Stand-in for Minecraft 1.21.1: net.minecraft.resources.ResourceKey (only the members the mod calls).
package net.minecraft.resources;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public class ResourceKey<T> {
    protected ResourceKey() {}
}
