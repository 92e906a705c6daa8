// Stand-in for Minecraft 1.21.1: net.minecraft.world.level.storage.LevelStorageException (only the members the mod calls).
package net.minecraft.world.level.storage;

public class LevelStorageException extends RuntimeException {
    public LevelStorageException(String message) { super(message); }
}
