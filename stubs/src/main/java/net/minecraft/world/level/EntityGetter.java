// Stand-in for Minecraft 1.21.1: net.minecraft.world.level.EntityGetter (only the members the mod calls).
package net.minecraft.world.level;

import java.util.List;
import java.util.function.Predicate;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;

public interface EntityGetter {
    List<Entity> getEntities(Entity except, AABB box, Predicate<? super Entity> filter);
    List<? extends Player> players();

    @SuppressWarnings("unchecked")
    default <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box, Predicate<? super T> filter) {
        return (List<T>) (List<?>) getEntities(null, box, e -> type.isInstance(e) && filter.test((T) e));
    }
    /**
     * This stub accepts every entity, spectators included; Minecraft's two-argument form leaves
     * spectators out.
     */
    default <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box) { return getEntitiesOfClass(type, box, e -> true); }
}
