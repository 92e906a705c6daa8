// Stand-in for Minecraft 1.21.1: net.minecraft.world.entity.EntityType (only the members the mod calls).
package net.minecraft.world.entity;

import net.minecraft.world.entity.vehicle.Minecart;
import net.minecraft.world.level.Level;
import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public class EntityType<T extends Entity> {
    public static final EntityType<Minecart> MINECART = null;
    public T create(Level p0) { return null; }
    protected EntityType() {}
    public static class Builder<T extends Entity> {
        public Builder<T> clientTrackingRange(int p0) { return null; }
        public Builder<T> sized(float p0, float p1) { return null; }
        public Builder<T> updateInterval(int p0) { return null; }
        public EntityType<T> build(String p0) { return null; }
        public static <T extends Entity> Builder<T> of(EntityFactory<T> p0, MobCategory p1) { return null; }
        protected Builder() {}
    }
    public interface EntityFactory<T extends Entity> {
        T create(EntityType<T> p0, Level p1);
    }
}
