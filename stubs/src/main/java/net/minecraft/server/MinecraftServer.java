// Stand-in for Minecraft 1.21.1: net.minecraft.server.MinecraftServer (only the members the mod calls).
package net.minecraft.server;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.commands.Commands;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;
import net.minecraft.util.thread.BlockableEventLoop;
import net.minecraft.world.Difficulty;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

public abstract class MinecraftServer extends BlockableEventLoop<Runnable> {
    protected final File worldDir;
    protected ServerLevel level;
    protected PlayerList playerList;
    protected Commands commands;
    private final Map<String, String> gameRules = new HashMap<>(Map.of("sendCommandFeedback", "true",
            "doDaylightCycle", "true", "doWeatherCycle", "true", "keepInventory", "false"));
    private Difficulty difficulty = Difficulty.NORMAL;
    private int tickCount;

    protected MinecraftServer(File worldDir) { this.worldDir = worldDir; }

    public File getWorldPath() { return worldDir; }
    public PlayerList getPlayerList() { return playerList; }
    public Commands getCommands() { return commands; }
    public ServerLevel overworld() { return level; }
    /**
     * Only the one level; Minecraft also returns the Nether, the End and any other loaded
     * dimension.
     */
    public Iterable<ServerLevel> getAllLevels() { return java.util.List.of(level); }
    public int getTickCount() { return tickCount; }
    public Difficulty getWorldDifficulty() { return difficulty; }
    /**
     * Both forced and the difficulty lock are ignored; Minecraft skips the change when the
     * difficulty is locked and forced is false.
     */
    public void setDifficulty(Difficulty difficulty, boolean forced) { this.difficulty = difficulty; }

    /** The game rules as text (the stand-in keeps them as name to value). */
    public String getGameRule(String name) { return gameRules.get(name); }
    public boolean setGameRule(String name, String value) { return gameRules.replace(name, value) != null || gameRules.put(name, value) == null; }

    /** One server tick: queued tasks, the level (blocks, entities, players), the connections, then ServerTickEvent.Post. */
    public void tickServer() {
        tickCount++;
        runAllTasks();
        level.tick(() -> true);
        playerList.tick();
        NeoForge.EVENT_BUS.post(new ServerTickEvent.Post(this));
    }

    /** Saves the players and stops. */
    public void halt() {
        for (var p : java.util.List.copyOf(playerList.getPlayers())) playerList.remove(p);
    }
}
