// Stand-in for Minecraft 1.21.1: net.minecraft.world.InteractionResult (only the members the mod calls).
package net.minecraft.world;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public enum InteractionResult {
    CONSUME, FAIL, PASS, SUCCESS;
    public boolean consumesAction() { return false; }
    public static InteractionResult sidedSuccess(boolean p0) { return null; }
}
