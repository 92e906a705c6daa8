// Stand-in for Minecraft 1.21.1: net.minecraft.network.syncher.EntityDataSerializer (only the members the mod calls).
package net.minecraft.network.syncher;

/** The kind of a synched value; values are passed as they are (one JVM), copy makes them independent. */
public interface EntityDataSerializer<T> {
    default T copy(T value) { return value; }

    default EntityDataAccessor<T> createAccessor(int id) { return new EntityDataAccessor<>(id, this); }
}
