// Stand-in for Minecraft 1.21.1: net.minecraft.world.level.block.state.properties.DirectionProperty (only the members the mod calls).
package net.minecraft.world.level.block.state.properties;

import net.minecraft.core.Direction;
import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public class DirectionProperty extends EnumProperty<Direction> {
    protected DirectionProperty() {}
}
