// Stand-in for Minecraft 1.21.1: net.minecraft.world.InteractionHand (only the members the mod calls).
package net.minecraft.world;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public enum InteractionHand {
    MAIN_HAND, OFF_HAND;
}
