// Stand-in for Minecraft 1.21.1: net.minecraft.world.level.block.state.properties.Property (only the members the mod calls).
package net.minecraft.world.level.block.state.properties;
import java.util.Optional;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public abstract class Property<T extends Comparable<T>> {
    protected Property() {}
    public String getName() { return null; }
    public String getName(T value) { return null; }
    public Optional<T> getValue(String name) { return Optional.empty(); }
}
