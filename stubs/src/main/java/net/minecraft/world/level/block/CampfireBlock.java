// Stand-in for Minecraft 1.21.1: net.minecraft.world.level.block.CampfireBlock (only the members the mod calls).
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.properties.BooleanProperty;
import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public class CampfireBlock extends Block {
    public static final BooleanProperty LIT = null;
    protected CampfireBlock() {}
}
