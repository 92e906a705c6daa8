// Stand-in for Minecraft 1.21.1: net.minecraft.core.MappedRegistry, a registry kept in maps in registration order.
package net.minecraft.core;

import java.util.*;
import java.util.stream.Stream;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class MappedRegistry<T> implements Registry<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final Map<ResourceLocation, Holder.Reference<T>> byLocation = new LinkedHashMap<>();
    private final Map<T, Holder.Reference<T>> byValue = new IdentityHashMap<>();
    private final List<Holder.Reference<T>> byId = new ArrayList<>();
    private final Map<T, Integer> toId = new IdentityHashMap<>();

    public MappedRegistry(ResourceKey<? extends Registry<T>> key) { this.key = key; }

    /**
     * Never frozen here, so late registration succeeds; Minecraft's registry throws once frozen.
     */
    public Holder.Reference<T> register(ResourceKey<T> key, T value) {
        if (byLocation.containsKey(key.location())) throw new IllegalStateException("Adding duplicate key '" + key + "' to registry");
        Holder.Reference<T> ref = new Holder.Reference<>(key, value);
        byLocation.put(key.location(), ref);
        byValue.put(value, ref);
        toId.put(value, byId.size());
        byId.add(ref);
        return ref;
    }

    public ResourceKey<? extends Registry<T>> key() { return key; }
    public ResourceLocation getKey(T value) {
        Holder.Reference<T> ref = byValue.get(value);
        return ref == null ? null : ref.key().location();
    }
    public Optional<ResourceKey<T>> getResourceKey(T value) { return Optional.ofNullable(byValue.get(value)).map(Holder.Reference::key); }
    public int getId(T value) { return toId.getOrDefault(value, -1); }
    public T byId(int id) { return id >= 0 && id < byId.size() ? byId.get(id).value() : null; }
    public T get(ResourceLocation id) {
        Holder.Reference<T> ref = byLocation.get(id);
        return ref == null ? null : ref.value();
    }
    public Optional<Holder.Reference<T>> getHolder(ResourceKey<T> key) { return Optional.ofNullable(byLocation.get(key.location())); }
    public Holder<T> wrapAsHolder(T value) {
        Holder.Reference<T> ref = byValue.get(value);
        return ref != null ? ref : Holder.direct(value);
    }
    public Set<ResourceLocation> keySet() { return Collections.unmodifiableSet(byLocation.keySet()); }
    public HolderLookup.RegistryLookup<T> asLookup() {
        return new HolderLookup.RegistryLookup<>() {
            public ResourceKey<? extends Registry<? extends T>> key() { return key; }
            public Optional<Holder.Reference<T>> get(ResourceKey<T> k) { return getHolder(k); }
            public Stream<Holder.Reference<T>> listElements() { return byId.stream(); }
        };
    }
    public Iterator<T> iterator() { return byId.stream().map(Holder.Reference::value).iterator(); }
    @Override
    public String toString() { return "Registry[" + key.location() + "]"; }
}
