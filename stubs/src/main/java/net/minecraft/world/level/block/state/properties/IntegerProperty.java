// Stand-in for Minecraft 1.21.1: net.minecraft.world.level.block.state.properties.IntegerProperty (only the members the mod calls).
package net.minecraft.world.level.block.state.properties;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public class IntegerProperty extends Property<Integer> {
    public static IntegerProperty create(String name, int min, int max) { return null; }
    protected IntegerProperty() {}
}
