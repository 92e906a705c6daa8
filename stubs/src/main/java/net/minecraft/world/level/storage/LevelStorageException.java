// Stand-in for Minecraft 1.21.1: net.minecraft.world.level.storage.LevelStorageException (only the members the mod calls).
package net.minecraft.world.level.storage;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public class LevelStorageException extends RuntimeException {
    protected LevelStorageException() {}
}
