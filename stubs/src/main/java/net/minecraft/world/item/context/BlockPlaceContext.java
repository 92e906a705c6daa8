// Stand-in for Minecraft 1.21.1: net.minecraft.world.item.context.BlockPlaceContext (only the members the mod calls).
package net.minecraft.world.item.context;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public class BlockPlaceContext extends UseOnContext {
    protected BlockPlaceContext() {}
}
