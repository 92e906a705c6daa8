// Stand-in for Minecraft 1.21.1: net.minecraft.world.level.material.Fluid (only the members the mod calls).
package net.minecraft.world.level.material;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public abstract class Fluid {
    protected Fluid() {}
}
