// Stand-in for NeoForge 21.1: net.neoforged.neoforge.registries.DeferredHolder (only the members the mod calls).
package net.neoforged.neoforge.registries;

import java.util.Optional;
import java.util.function.Supplier;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/** A registry entry named before it exists: resolves from its registry once registration has run. */
public class DeferredHolder<R, T extends R> implements Holder<R>, Supplier<T> {
    protected final ResourceKey<R> key;

    protected DeferredHolder(ResourceKey<R> key) { this.key = key; }
    public static <R, T extends R> DeferredHolder<R, T> create(ResourceKey<? extends Registry<R>> registryKey, ResourceLocation name) {
        return new DeferredHolder<>(ResourceKey.create(registryKey, name));
    }
    @SuppressWarnings("unchecked")
    private R lookup() {
        // The registry is searched again on every value, get and isBound call, whereas NeoForge
        // binds the holder once and reuses it.
        Registry<?> registry = BuiltInRegistries.REGISTRY.get(key.registry());
        return registry == null ? null : ((Registry<R>) registry).getHolder(key).map(Holder::value).orElse(null);
    }
    public R value() {
        R value = lookup();
        if (value == null) throw new NullPointerException("Trying to access unbound value: " + key);
        return value;
    }
    @SuppressWarnings("unchecked")
    public T get() { return (T) value(); }
    public boolean isBound() { return lookup() != null; }
    public ResourceLocation getId() { return key.location(); }
    public ResourceKey<R> getKey() { return key; }
    public Optional<ResourceKey<R>> unwrapKey() { return Optional.of(key); }
    @Override
    public boolean equals(Object o) { return o instanceof DeferredHolder<?, ?> h && h.key == key; }
    @Override
    public int hashCode() { return key.hashCode(); }
    @Override
    public String toString() { return "DeferredHolder{" + key + "}"; }
}
