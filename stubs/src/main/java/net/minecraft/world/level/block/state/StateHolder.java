// Stand-in for Minecraft 1.21.1: net.minecraft.world.level.block.state.StateHolder (only the members the mod calls).
package net.minecraft.world.level.block.state;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.stream.Collectors;
import net.minecraft.world.level.block.state.properties.Property;

/** One combination of property values; setValue answers the sibling state from the owner's definition. */
public abstract class StateHolder<O, S> {
    protected final O owner;
    private final Map<Property<?>, Comparable<?>> values;
    Map<Map<Property<?>, Comparable<?>>, S> siblings;

    protected StateHolder(O owner, Map<Property<?>, Comparable<?>> values) {
        this.owner = owner;
        this.values = values;
    }
    public Map<Property<?>, Comparable<?>> getValues() { return values; }
    public Collection<Property<?>> getProperties() { return values.keySet(); }
    public <T extends Comparable<T>> boolean hasProperty(Property<T> property) { return values.containsKey(property); }
    public <T extends Comparable<T>> T getValue(Property<T> property) {
        Comparable<?> v = values.get(property);
        if (v == null) throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + owner);
        return property.getValueClass().cast(v);
    }
    public <T extends Comparable<T>, V extends T> S setValue(Property<T> property, V value) {
        Comparable<?> old = values.get(property);
        if (old == null) throw new IllegalArgumentException("Cannot set property " + property + " as it does not exist in " + owner);
        Map<Property<?>, Comparable<?>> key = new HashMap<>(values);
        key.put(property, value);
        // Unlike Minecraft, which returns this same state when the value is unchanged, this stub
        // looks every call up in siblings, so it returns whatever state siblings holds for the
        // current values.
        S s = siblings.get(key);
        if (s == null) throw new IllegalArgumentException("Cannot set property " + property + " to " + value + " on " + owner + ", it is not an allowed value");
        return s;
    }
    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public String toString() {
        if (values.isEmpty()) return String.valueOf(owner);
        return owner + values.entrySet().stream().map(e -> e.getKey().getName() + "=" + ((Property) e.getKey()).getName((Comparable) e.getValue()))
                .collect(Collectors.joining(",", "[", "]"));
    }
}
