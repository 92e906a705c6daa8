// Stand-in for Minecraft 1.21.1: net.minecraft.world.level.block.state.StateDefinition (only the members the mod calls).
package net.minecraft.world.level.block.state;

import net.minecraft.world.level.block.state.properties.Property;
import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public class StateDefinition<O, S extends StateHolder<O, S>> {
    public S any() { return null; }
    protected StateDefinition() {}
    public static class Builder<O, S extends StateHolder<O, S>> {
        public Builder<O, S> add(Property<?>... p0) { return null; }
        protected Builder() {}
    }
    public Property<?> getProperty(String name) { return null; }
}
