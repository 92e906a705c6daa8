// Stand-in for Minecraft 1.21.1: net.minecraft.world.entity.Entity (only the members the mod calls).
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.network.syncher.SyncedDataHolder;
import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public abstract class Entity implements SyncedDataHolder {
    public Entity(EntityType<?> p0, Level p1) {}
    public boolean hasImpulse;
    public boolean hurtMarked;
    public boolean noPhysics;
    public int tickCount;
    public Entity getVehicle() { return null; }
    public BlockPos blockPosition() { return null; }
    public Component getName() { return null; }
    public Direction getDirection() { return null; }
    public HitResult pick(double p0, float p1, boolean p2) { return null; }
    public Level level() { return null; }
    public SynchedEntityData getEntityData() { return null; }
    public UUID getUUID() { return null; }
    public Vec3 getDeltaMovement() { return null; }
    public Vec3 position() { return null; }
    public boolean equals(Object p0) { return false; }
    public boolean isAlive() { return false; }
    public boolean isInWater() { return false; }
    public boolean isInWaterOrRain() { return false; }
    public boolean isInWaterRainOrBubble() { return false; }
    public boolean isOnFire() { return false; }
    public boolean isPassenger() { return false; }
    public boolean isShiftKeyDown() { return false; }
    public boolean isSpectator() { return false; }
    public boolean isUnderWater() { return false; }
    public boolean startRiding(Entity p0, boolean p1) { return false; }
    public double distanceToSqr(double p0, double p1, double p2) { return 0D; }
    public final List<Entity> getPassengers() { return null; }
    public final Vec3 getViewVector(float p0) { return null; }
    public final boolean isRemoved() { return false; }
    public final double getX() { return 0D; }
    public final double getY() { return 0D; }
    public final double getZ() { return 0D; }
    public final void discard() {}
    public final void unRide() {}
    public float getXRot() { return 0F; }
    public float getYRot() { return 0F; }
    public int getAirSupply() { return 0; }
    public int getMaxAirSupply() { return 0; }
    public void clearFire() {}
    public void dismountTo(double p0, double p1, double p2) {}
    public void moveTo(double p0, double p1, double p2) {}
    public void playSound(SoundEvent p0, float p1, float p2) {}
    public void sendSystemMessage(Component p0) {}
    public void setDeltaMovement(Vec3 p0) {}
    public void setInvisible(boolean p0) {}
    public void setNoGravity(boolean p0) {}
    public void setPos(double p0, double p1, double p2) {}
    public void setXRot(float p0) {}
    public void setYRot(float p0) {}
    public void stopRiding() {}
    public void teleportTo(double p0, double p1, double p2) {}
    protected void addAdditionalSaveData(CompoundTag p0) {}
    protected void defineSynchedData(SynchedEntityData.Builder p0) {}
    protected void readAdditionalSaveData(CompoundTag p0) {}
    protected void removePassenger(Entity p0) {}
    public Vec3 getDismountLocationForPassenger(LivingEntity p0) { return null; }
    public Vec3 getPassengerRidingPosition(Entity p0) { return null; }
    public boolean canBeCollidedWith() { return false; }
    public boolean hurt(DamageSource p0, float p1) { return false; }
    public boolean ignoreExplosion(Explosion p0) { return false; }
    public boolean isAttackable() { return false; }
    public boolean isPickable() { return false; }
    public boolean isPushable() { return false; }
    public void kill() {}
    public void lerpTo(double p0, double p1, double p2, float p3, float p4, int p5) {}
    public void push(Entity p0) {}
    public void push(double p0, double p1, double p2) {}
    public void tick() {}
    protected Entity() {}
    public EntityType<?> getType() { return null; }
}
