// Stand-in for Minecraft 1.21.1: net.minecraft.world.level.storage.LevelStorageSource (only the members the mod calls).
package net.minecraft.world.level.storage;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.stream.Stream;

public class LevelStorageSource {
    private final Path baseDir;

    public LevelStorageSource(Path baseDir) { this.baseDir = baseDir; }

    public Path getBaseDir() { return baseDir; }

    public LevelStorageSource.LevelCandidates findLevelCandidates() throws LevelStorageException {
        // A missing base folder gives no candidates here; the game throws LevelStorageException.
        if (!Files.isDirectory(baseDir)) return new LevelCandidates(List.of());
        try (Stream<Path> dirs = Files.list(baseDir)) {
            // Any subfolder counts here, sorted by name; the game keeps only folders with a
            // level.dat or level.dat_old.
            return new LevelCandidates(dirs.filter(Files::isDirectory).sorted().map(LevelDirectory::new).toList());
        } catch (IOException e) {
            throw new LevelStorageException(e.toString());
        }
    }

    public CompletableFuture<List<LevelSummary>> loadLevelSummaries(LevelStorageSource.LevelCandidates candidates) {
        return CompletableFuture.completedFuture(candidates.levels().stream().map(d -> new LevelSummary(d.directoryName())).toList());
    }

    public record LevelDirectory(Path path) {
        public String directoryName() { return path.getFileName().toString(); }
    }

    public static record LevelCandidates(List<LevelStorageSource.LevelDirectory> levels) implements Iterable<LevelStorageSource.LevelDirectory> {
        @Override
        public Iterator<LevelDirectory> iterator() { return levels.iterator(); }
    }
}
