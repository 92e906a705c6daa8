// Stand-in for Minecraft 1.21.1: net.minecraft.world.level.storage.LevelStorageSource (only the members the mod calls).
package net.minecraft.world.level.storage;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public class LevelStorageSource {
    public CompletableFuture<List<LevelSummary>> loadLevelSummaries(LevelStorageSource.LevelCandidates p0) { return null; }
    public LevelStorageSource.LevelCandidates findLevelCandidates() throws LevelStorageException { return null; }
    protected LevelStorageSource() {}
    public record LevelDirectory(Path path) {
    }
    public static record LevelCandidates(List<LevelStorageSource.LevelDirectory> levels) {
    }
}
