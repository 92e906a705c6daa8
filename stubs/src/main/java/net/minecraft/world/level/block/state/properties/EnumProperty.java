// Stand-in for Minecraft 1.21.1: net.minecraft.world.level.block.state.properties.EnumProperty (only the members the mod calls).
package net.minecraft.world.level.block.state.properties;

import net.minecraft.util.StringRepresentable;
import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public class EnumProperty<T extends Enum<T> & StringRepresentable> extends Property<T> {
    protected EnumProperty() {}
}
