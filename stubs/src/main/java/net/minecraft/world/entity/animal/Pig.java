// Stand-in for Minecraft 1.21.1: net.minecraft.world.entity.animal.Pig (a mob with health that stands where it is put: no AI, breeding or saddle).
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class Pig extends LivingEntity {
    public Pig(EntityType<? extends Pig> type, Level level) { super(type, level); }

    @Override public float getMaxHealth() { return 10.0F; }
}
