// Stand-in for Minecraft 1.21.1: net.minecraft.world.level.storage.LevelSummary (only the members the mod calls).
package net.minecraft.world.level.storage;

public class LevelSummary implements Comparable<LevelSummary> {
    private final String levelId;

    public LevelSummary(String levelId) { this.levelId = levelId; }

    public String getLevelId() { return levelId; }
    public String getLevelName() { return levelId; }

    @Override
    public int compareTo(LevelSummary o) { return levelId.compareTo(o.levelId); }
}
