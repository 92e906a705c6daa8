// Stand-in for Minecraft 1.21.1: net.minecraft.world.level.EntityGetter (only the members the mod calls).
package net.minecraft.world.level;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;
import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public interface EntityGetter {
    default List<? extends Player> players() { return null; }
    default <T extends Entity> List<T> getEntitiesOfClass(Class<T> p0, AABB p1, Predicate<? super T> p2) { return null; }
    default <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box) { return getEntitiesOfClass(type, box, e -> true); }
}
