// Stand-in for Minecraft 1.21.1: net.minecraft.world.entity.vehicle.AbstractMinecart (only the members the mod calls).
package net.minecraft.world.entity.vehicle;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.level.Level;

/** A cart that stands where it is put (no rails) and carries one rider. */
public abstract class AbstractMinecart extends Entity {
    protected AbstractMinecart(EntityType<?> type, Level level) {
        super(type, level);
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {}

    @Override
    public void tick() {
        super.tick();
        if (!level().isClientSide && !isNoGravity()) {
            setDeltaMovement(0, getDeltaMovement().y - 0.04, 0);
            move(MoverType.SELF, getDeltaMovement());
        }
        for (Entity p : getPassengers()) positionRider(p);
    }

    @Override
    public boolean isPickable() { return !isRemoved(); }

    @Override
    protected void addAdditionalSaveData(CompoundTag tag) {}

    @Override
    protected void readAdditionalSaveData(CompoundTag tag) {}
}
