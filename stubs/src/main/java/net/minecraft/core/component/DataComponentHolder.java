// Stand-in for Minecraft 1.21.1: net.minecraft.core.component.DataComponentHolder (only the members the mod calls).
package net.minecraft.core.component;

public interface DataComponentHolder {
    <T> T get(DataComponentType<? extends T> type);
    default boolean has(DataComponentType<?> type) { return get(type) != null; }
    default <T> T getOrDefault(DataComponentType<? extends T> type, T fallback) {
        T value = get(type);
        return value != null ? value : fallback;
    }
}
