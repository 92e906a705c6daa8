// Stand-in for Minecraft 1.21.1: net.minecraft.network.syncher.SynchedEntityData (only the members the mod calls).
package net.minecraft.network.syncher;

import net.minecraft.network.syncher.SyncedDataHolder;
import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public class SynchedEntityData {
    public <T> T get(EntityDataAccessor<T> p0) { return null; }
    public <T> void set(EntityDataAccessor<T> p0, T p1) {}
    public static <T> EntityDataAccessor<T> defineId(Class<? extends SyncedDataHolder> p0, EntityDataSerializer<T> p1) { return null; }
    protected SynchedEntityData() {}
    public static class Builder {
        public <T> Builder define(EntityDataAccessor<T> p0, T p1) { return null; }
        protected Builder() {}
    }
}
