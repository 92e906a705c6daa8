// Stand-in for Minecraft 1.21.1: net.minecraft.world.level.block.state.properties.BooleanProperty (only the members the mod calls).
package net.minecraft.world.level.block.state.properties;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public class BooleanProperty extends Property<Boolean> {
    public static BooleanProperty create(String p0) { return null; }
    protected BooleanProperty() {}
}
