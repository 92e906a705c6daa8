// Stand-in for Minecraft 1.21.1: net.minecraft.world.phys.shapes.CollisionContext (only the members the mod calls).
package net.minecraft.world.phys.shapes;

import net.minecraft.world.entity.Entity;

public interface CollisionContext {
    CollisionContext EMPTY = () -> null;

    /** The entity the shape is asked for, or null. */
    Entity getEntity();

    static CollisionContext empty() { return EMPTY; }
    static CollisionContext of(Entity entity) { return () -> entity; }
}
