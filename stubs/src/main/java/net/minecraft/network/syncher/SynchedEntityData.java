// Stand-in for Minecraft 1.21.1: net.minecraft.network.syncher.SynchedEntityData (only the members the mod calls).
package net.minecraft.network.syncher;

import java.util.*;

/**
 * An entity's synched values by id. Ids are handed out per class in declaration order, after those
 * of the nearest superclass that has any. Values set since the last packDirty are dirty; the
 * connection sends them and the other side's copy takes them with assignValues.
 */
public class SynchedEntityData {
    private static final Map<Class<?>, Integer> ID_REGISTRY = new HashMap<>();
    private final SyncedDataHolder entity;
    private final DataItem<?>[] itemsById;
    private boolean isDirty;

    private SynchedEntityData(SyncedDataHolder entity, DataItem<?>[] itemsById) {
        this.entity = entity;
        this.itemsById = itemsById;
    }

    public static <T> EntityDataAccessor<T> defineId(Class<? extends SyncedDataHolder> clazz, EntityDataSerializer<T> serializer) {
        int id = 0;
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            Integer last = ID_REGISTRY.get(c);
            if (last != null) {
                id = last + 1;
                break;
            }
        }
        if (id > 254) throw new IllegalArgumentException("Data value id is too big with " + id + "! (Max is 254)");
        ID_REGISTRY.put(clazz, id);
        return serializer.createAccessor(id);
    }

    @SuppressWarnings("unchecked")
    private <T> DataItem<T> getItem(EntityDataAccessor<T> accessor) {
        DataItem<?> item = accessor.id() < itemsById.length ? itemsById[accessor.id()] : null;
        if (item == null) throw new IllegalStateException("Entity " + entity.getClass() + " has not defined synched data value " + accessor.id());
        return (DataItem<T>) item;
    }

    public <T> T get(EntityDataAccessor<T> accessor) { return getItem(accessor).value; }

    public <T> void set(EntityDataAccessor<T> accessor, T value) { set(accessor, value, false); }

    public <T> void set(EntityDataAccessor<T> accessor, T value, boolean force) {
        DataItem<T> item = getItem(accessor);
        if (force || !Objects.equals(value, item.value)) {
            item.value = value;
            entity.onSyncedDataUpdated(accessor);
            item.dirty = true;
            isDirty = true;
        }
    }

    public boolean isDirty() { return isDirty; }

    /** The values set since the last call (null if none), marked clean. */
    public List<DataValue<?>> packDirty() {
        if (!isDirty) return null;
        List<DataValue<?>> out = new ArrayList<>();
        for (DataItem<?> item : itemsById)
            if (item.dirty) {
                item.dirty = false;
                out.add(item.value());
            }
        isDirty = false;
        return out;
    }

    /** The values that differ from their defaults (null if none): what a newly seen entity needs. */
    public List<DataValue<?>> getNonDefaultValues() {
        List<DataValue<?>> out = null;
        for (DataItem<?> item : itemsById)
            if (!Objects.equals(item.value, item.initialValue)) {
                if (out == null) out = new ArrayList<>();
                out.add(item.value());
            }
        return out;
    }

    public void assignValues(List<DataValue<?>> values) {
        for (DataValue<?> v : values) {
            DataItem<?> item = itemsById[v.id()];
            assign(item, v);
            entity.onSyncedDataUpdated(item.accessor);
        }
        entity.onSyncedDataUpdated(values);
    }

    @SuppressWarnings("unchecked")
    private static <T> void assign(DataItem<T> item, DataValue<?> v) {
        // There is no serializer check here: Minecraft throws IllegalStateException when the
        // incoming value's serializer differs from the accessor's, while this stub casts and
        // stores it.
        item.value = item.accessor.serializer().copy((T) v.value());
    }

    public static class DataItem<T> {
        final EntityDataAccessor<T> accessor;
        T value;
        private final T initialValue;
        private boolean dirty;

        public DataItem(EntityDataAccessor<T> accessor, T value) {
            this.accessor = accessor;
            this.initialValue = value;
            this.value = value;
        }

        public EntityDataAccessor<T> getAccessor() { return accessor; }
        public T getValue() { return value; }
        public boolean isDirty() { return dirty; }
        public DataValue<T> value() { return new DataValue<>(accessor.id(), accessor.serializer(), accessor.serializer().copy(value)); }
    }

    public record DataValue<T>(int id, EntityDataSerializer<T> serializer, T value) {
    }

    public static class Builder {
        private final SyncedDataHolder entity;
        private final Map<Integer, DataItem<?>> items = new TreeMap<>();

        public Builder(SyncedDataHolder entity) { this.entity = entity; }

        public <T> Builder define(EntityDataAccessor<T> accessor, T value) {
            if (items.putIfAbsent(accessor.id(), new DataItem<>(accessor, value)) != null)
                throw new IllegalArgumentException("Duplicate id value for " + accessor.id() + "!");
            return this;
        }

        public SynchedEntityData build() {
            // The array is sized by the ids defined, not by the count the class registered as in
            // Minecraft, so defining ids 0 and 1 while 2 is also registered builds here and only
            // fails when id 2 is read.
            DataItem<?>[] array = new DataItem<?>[items.size()];
            for (int i = 0; i < array.length; i++) {
                array[i] = items.get(i);
                if (array[i] == null) throw new IllegalStateException("Entity " + entity.getClass() + " has not defined synched data value " + i);
            }
            return new SynchedEntityData(entity, array);
        }
    }
}
