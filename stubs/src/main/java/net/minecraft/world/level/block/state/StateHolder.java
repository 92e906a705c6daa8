// Stand-in for Minecraft 1.21.1: net.minecraft.world.level.block.state.StateHolder (only the members the mod calls).
package net.minecraft.world.level.block.state;
import java.util.Map;

import net.minecraft.world.level.block.state.properties.Property;
import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public abstract class StateHolder<O, S> {
    public <T extends Comparable<T>, V extends T> S setValue(Property<T> p0, V p1) { return null; }
    public <T extends Comparable<T>> T getValue(Property<T> p0) { return null; }
    public <T extends Comparable<T>> boolean hasProperty(Property<T> p0) { return false; }
    protected StateHolder() {}
    public Map<Property<?>, Comparable<?>> getValues() { return null; }
}
