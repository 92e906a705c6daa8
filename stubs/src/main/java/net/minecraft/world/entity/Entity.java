// Stand-in for Minecraft 1.21.1: net.minecraft.world.entity.Entity (only the members the mod calls).
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.DoubleTag;
import net.minecraft.nbt.FloatTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SyncedDataHolder;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import java.util.*;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class Entity implements SyncedDataHolder {
    private static final AtomicInteger ENTITY_COUNTER = new AtomicInteger();
    protected static final EntityDataAccessor<Byte> DATA_SHARED_FLAGS_ID = SynchedEntityData.defineId(Entity.class, EntityDataSerializers.BYTE);
    private static final EntityDataAccessor<Integer> DATA_AIR_SUPPLY_ID = SynchedEntityData.defineId(Entity.class, EntityDataSerializers.INT);
    private static final EntityDataAccessor<Boolean> DATA_NO_GRAVITY = SynchedEntityData.defineId(Entity.class, EntityDataSerializers.BOOLEAN);
    protected static final int FLAG_ONFIRE = 0, FLAG_SHIFT_KEY_DOWN = 1, FLAG_INVISIBLE = 5;
    private final EntityType<?> type;
    private Level level;
    private int id = ENTITY_COUNTER.incrementAndGet();
    protected UUID uuid = UUID.randomUUID();
    protected final SynchedEntityData entityData;
    private double x, y, z;
    public double xo, yo, zo;
    private float yRot, xRot;
    public float yRotO, xRotO;
    private Vec3 deltaMovement = Vec3.ZERO;
    private boolean onGround;
    public boolean horizontalCollision, verticalCollision;
    public boolean hasImpulse;
    public boolean hurtMarked;
    public boolean noPhysics;
    public int tickCount;
    private int remainingFireTicks;
    private final List<Entity> passengers = new ArrayList<>();
    private Entity vehicle;
    private RemovalReason removalReason;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        SynchedEntityData.Builder builder = new SynchedEntityData.Builder(this);
        builder.define(DATA_SHARED_FLAGS_ID, (byte) 0);
        builder.define(DATA_AIR_SUPPLY_ID, getMaxAirSupply());
        builder.define(DATA_NO_GRAVITY, false);
        defineSynchedData(builder);
        this.entityData = builder.build();
        setPos(0, 0, 0);
    }

    protected abstract void defineSynchedData(SynchedEntityData.Builder builder);
    protected abstract void readAdditionalSaveData(CompoundTag tag);
    protected abstract void addAdditionalSaveData(CompoundTag tag);

    public EntityType<?> getType() { return type; }
    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public UUID getUUID() { return uuid; }
    public void setUUID(UUID uuid) { this.uuid = uuid; }
    public Level level() { return level; }
    public void setLevel(Level level) { this.level = level; }
    public SynchedEntityData getEntityData() { return entityData; }
    public void onSyncedDataUpdated(EntityDataAccessor<?> accessor) {}
    public void onSyncedDataUpdated(List<SynchedEntityData.DataValue<?>> values) {}
    public Component getName() { return getDisplayName(); }
    public Component getDisplayName() { return type == null ? Component.literal(getClass().getSimpleName()) : type.getDescription(); }
    public boolean equals(Object o) { return o instanceof Entity e && e.id == id; }
    public int hashCode() { return id; }

    // Position, rotation and motion
    public final double getX() { return x; }
    public final double getY() { return y; }
    public final double getZ() { return z; }
    public Vec3 position() { return new Vec3(x, y, z); }
    public BlockPos blockPosition() { return BlockPos.containing(x, y, z); }
    public BlockPos getOnPos() { return BlockPos.containing(x, y - 0.2, z); }
    public double getEyeY() { return y + getEyeHeight(); }
    public float getEyeHeight() { return type == null ? 0 : type.getEyeHeight(); }
    public float getBbWidth() { return type == null ? 0 : type.getWidth(); }
    public float getBbHeight() { return type == null ? 0 : type.getHeight(); }
    public final Vec3 getEyePosition() { return new Vec3(x, getEyeY(), z); }
    /**
     * The partial tick is ignored here, as it is in getViewVector. The game blends the previous
     * and current position and rotation by it.
     */
    public Vec3 getEyePosition(float partialTick) { return getEyePosition(); }
    public void setPos(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }
    public void setPos(Vec3 pos) { setPos(pos.x, pos.y, pos.z); }
    public AABB getBoundingBox() { double w = getBbWidth() / 2; return new AABB(x - w, y, z - w, x + w, y + getBbHeight(), z + w); }
    public float getXRot() { return xRot; }
    public float getYRot() { return yRot; }
    public void setXRot(float xRot) { this.xRot = xRot; }
    public void setYRot(float yRot) { this.yRot = yRot; }
    public Direction getDirection() { return Direction.fromYRot(yRot); }
    public Vec3 getDeltaMovement() { return deltaMovement; }
    public void setDeltaMovement(Vec3 v) { deltaMovement = v; }
    public void setDeltaMovement(double x, double y, double z) { setDeltaMovement(new Vec3(x, y, z)); }
    public boolean onGround() { return onGround; }
    public void setOnGround(boolean onGround) { this.onGround = onGround; }
    public void moveTo(double x, double y, double z) { moveTo(x, y, z, yRot, xRot); }
    public void moveTo(double x, double y, double z, float yRot, float xRot) {
        setPos(x, y, z);
        setYRot(yRot);
        setXRot(xRot);
        setOldPosAndRot();
    }
    public void absMoveTo(double x, double y, double z, float yRot, float xRot) { moveTo(x, y, z, yRot, xRot); }
    public void setOldPosAndRot() { xo = x; yo = y; zo = z; yRotO = yRot; xRotO = xRot; }
    public void teleportTo(double x, double y, double z) { moveTo(x, y, z); }
    public void dismountTo(double x, double y, double z) { teleportTo(x, y, z); }
    public void lerpTo(double x, double y, double z, float yRot, float xRot, int steps) { absMoveTo(x, y, z, yRot, xRot); }
    public double distanceToSqr(double x, double y, double z) { double a = this.x - x, b = this.y - y, c = this.z - z; return a * a + b * b + c * c; }
    public double distanceToSqr(Entity e) { return distanceToSqr(e.x, e.y, e.z); }
    public float distanceTo(Entity e) { return (float) Math.sqrt(distanceToSqr(e)); }
    public final Vec3 getViewVector(float partialTick) { return calculateViewVector(xRot, yRot); }
    protected final Vec3 calculateViewVector(float xRot, float yRot) {
        double p = Math.toRadians(xRot), w = Math.toRadians(-yRot);
        return new Vec3(Math.sin(w) * Math.cos(p), -Math.sin(p), Math.cos(w) * Math.cos(p));
    }

    /** A ray from the eyes along the view, against the blocks' outline shapes. */
    public HitResult pick(double distance, float partialTick, boolean fluids) {
        Vec3 from = getEyePosition(partialTick);
        Vec3 to = from.add(getViewVector(partialTick).scale(distance));
        return level.clip(new ClipContext(from, to, ClipContext.Block.OUTLINE, fluids ? ClipContext.Fluid.ANY : ClipContext.Fluid.NONE, this));
    }

    // Ticking
    public void tick() { baseTick(); }

    public void baseTick() {
        tickCount++;
        if (vehicle != null && vehicle.isRemoved()) stopRiding();
        // Burning only counts down in this stub. The game's base tick also hurts a burning entity
        // that is not fire-immune once every 20 ticks.
        if (remainingFireTicks > 0) {
            if (isInWaterRainOrBubble()) remainingFireTicks = 0;
            else remainingFireTicks--;
        }
        if (!level.isClientSide) setSharedFlag(FLAG_ONFIRE, remainingFireTicks > 0);
        for (Entity p : getPassengers()) positionRider(p);
    }

    // Movement against block collision shapes, stepping up at most maxUpStep()
    public float maxUpStep() { return 0.6F; }

    public void move(MoverType type, Vec3 d) {
        if (noPhysics) {
            setPos(x + d.x, y + d.y, z + d.z);
            return;
        }
        double w = getBbWidth() / 2, h = getBbHeight();
        double[] box = {x - w, y, z - w, x + w, y + h, z + w};
        // Only block shapes are gathered here. The game's movement also collides with the world
        // border and with entities that can be collided with.
        List<double[]> shapes = collisionBoxes(box, d);
        double[] m = sweep(box, shapes, d.x, d.y, d.z);
        boolean blockedH = m[0] != d.x || m[2] != d.z;
        if (blockedH && (onGround || (m[1] != d.y && d.y < 0))) {
            double[] up = sweep(box, shapes, 0, maxUpStep(), 0);
            double[] lifted = offset(box, 0, up[1], 0);
            double[] side = sweep(lifted, shapes, d.x, 0, d.z);
            double[] down = sweep(offset(lifted, side[0], 0, side[2]), shapes, 0, -up[1] + Math.min(d.y, 0), 0);
            if (side[0] * side[0] + side[2] * side[2] > m[0] * m[0] + m[2] * m[2] + 1.0E-7)
                m = new double[] {side[0], up[1] + down[1], side[2]};
        }
        setPos(x + m[0], y + m[1], z + m[2]);
        horizontalCollision = m[0] != d.x || m[2] != d.z;
        verticalCollision = m[1] != d.y;
        onGround = verticalCollision && d.y < 0 || d.y == 0 && clip(offset(box, m[0], m[1], m[2]), shapes, 1, -1.0E-3) > -1.0E-3;
        Vec3 v = deltaMovement;
        // Vertical collision simply zeroes the Y speed here, and no fall damage is dealt. The game
        // passes the landing to the block's updateEntityAfterFallOn, which lets a slime block
        // bounce the entity.
        setDeltaMovement(m[0] != d.x ? 0 : v.x, verticalCollision ? 0 : v.y, m[2] != d.z ? 0 : v.z);
        if (onGround) {
            BlockPos pos = getOnPos();
            BlockState state = level.getBlockState(pos);
            state.getBlock().stepOn(level, pos, state, this);
        }
    }

    private List<double[]> collisionBoxes(double[] box, Vec3 d) {
        List<double[]> out = new ArrayList<>();
        int x0 = Mth.floor(Math.min(box[0], box[0] + d.x) - 1), x1 = Mth.floor(Math.max(box[3], box[3] + d.x) + 1);
        int y0 = Mth.floor(Math.min(box[1], box[1] + d.y) - 1), y1 = Mth.floor(Math.max(box[4], box[4] + d.y) + maxUpStep() + 1);
        int z0 = Mth.floor(Math.min(box[2], box[2] + d.z) - 1), z1 = Mth.floor(Math.max(box[5], box[5] + d.z) + 1);
        for (int bx = x0; bx <= x1; bx++)
            for (int by = y0; by <= y1; by++)
                for (int bz = z0; bz <= z1; bz++) {
                    BlockPos pos = new BlockPos(bx, by, bz);
                    int fx = bx, fy = by, fz = bz;
                    level.getBlockState(pos).getCollisionShape(level, pos).forAllBoxes((a, b, c, e, f, g) -> out.add(new double[] {fx + a, fy + b, fz + c, fx + e, fy + f, fz + g}));
                }
        return out;
    }

    private static double[] offset(double[] b, double dx, double dy, double dz) {
        return new double[] {b[0] + dx, b[1] + dy, b[2] + dz, b[3] + dx, b[4] + dy, b[5] + dz};
    }

    /** Moves the box along Y, then X, then Z, clipping each axis against the shapes. */
    private static double[] sweep(double[] box, List<double[]> shapes, double dx, double dy, double dz) {
        double[] b = box;
        dy = clip(b, shapes, 1, dy);
        b = offset(b, 0, dy, 0);
        dx = clip(b, shapes, 0, dx);
        b = offset(b, dx, 0, 0);
        dz = clip(b, shapes, 2, dz);
        return new double[] {dx, dy, dz};
    }

    private static double clip(double[] b, List<double[]> shapes, int axis, double d) {
        if (d == 0) return 0;
        for (double[] s : shapes) {
            boolean overlap = true;
            for (int a = 0; a < 3; a++)
                if (a != axis && (s[a + 3] <= b[a] + 1.0E-7 || s[a] >= b[a + 3] - 1.0E-7)) overlap = false;
            if (!overlap) continue;
            if (d > 0 && s[axis] >= b[axis + 3] - 1.0E-7) d = Math.min(d, s[axis] - b[axis + 3]);
            else if (d < 0 && s[axis + 3] <= b[axis] + 1.0E-7) d = Math.max(d, s[axis + 3] - b[axis]);
        }
        return d;
    }

    // Riding
    public Entity getVehicle() { return vehicle; }
    public boolean isPassenger() { return vehicle != null; }
    public final List<Entity> getPassengers() { return List.copyOf(passengers); }
    public boolean hasPassenger(Entity e) { return passengers.contains(e); }
    public boolean startRiding(Entity vehicle) { return startRiding(vehicle, false); }

    public boolean startRiding(Entity vehicle, boolean force) {
        // Only riding itself or its current vehicle is refused here. The game also walks the
        // vehicle's chain of vehicles and refuses a ride that would loop back to this entity.
        if (vehicle == this.vehicle || vehicle == this) return false;
        if (!force && !vehicle.canAddPassenger(this)) return false;
        if (isPassenger()) stopRiding();
        this.vehicle = vehicle;
        vehicle.addPassenger(this);
        vehicle.positionRider(this);
        return true;
    }

    protected boolean canAddPassenger(Entity passenger) { return passengers.isEmpty(); }
    protected void addPassenger(Entity passenger) { passengers.add(passenger); }
    protected void removePassenger(Entity passenger) { passengers.remove(passenger); }

    public void removeVehicle() {
        if (vehicle != null) {
            Entity old = vehicle;
            vehicle = null;
            old.removePassenger(this);
        }
    }

    public void stopRiding() { removeVehicle(); }
    public void ejectPassengers() { for (Entity p : getPassengers()) p.stopRiding(); }
    public final void unRide() { ejectPassengers(); stopRiding(); }
    public void positionRider(Entity passenger) {
        if (!hasPassenger(passenger)) return;
        Vec3 v = getPassengerRidingPosition(passenger);
        passenger.setPos(v.x, v.y, v.z);
    }
    public Vec3 getPassengerRidingPosition(Entity passenger) { return position().add(0, getBbHeight(), 0); }
    public Vec3 getDismountLocationForPassenger(LivingEntity passenger) { return new Vec3(x, y + getBbHeight(), z); }

    // Removal
    public enum RemovalReason { KILLED, DISCARDED, UNLOADED_TO_CHUNK, UNLOADED_WITH_PLAYER, CHANGED_DIMENSION }
    public final boolean isRemoved() { return removalReason != null; }
    public RemovalReason getRemovalReason() { return removalReason; }
    public void remove(RemovalReason reason) { setRemoved(reason); }
    public void setRemoved(RemovalReason reason) {
        if (removalReason != null) return;
        removalReason = reason;
        // Passengers and the vehicle are let go for every reason in this stub. The game stops
        // riding only for reasons that destroy the entity, not when it is unloaded.
        ejectPassengers();
        stopRiding();
    }
    public final void discard() { remove(RemovalReason.DISCARDED); }
    public void kill() { remove(RemovalReason.KILLED); }
    public boolean isAlive() { return !isRemoved(); }

    // Flags, fire, water, air
    protected boolean getSharedFlag(int flag) { return (entityData.get(DATA_SHARED_FLAGS_ID) & 1 << flag) != 0; }
    protected void setSharedFlag(int flag, boolean on) {
        byte b = entityData.get(DATA_SHARED_FLAGS_ID);
        entityData.set(DATA_SHARED_FLAGS_ID, (byte) (on ? b | 1 << flag : b & ~(1 << flag)));
    }
    public boolean isShiftKeyDown() { return getSharedFlag(FLAG_SHIFT_KEY_DOWN); }
    public void setShiftKeyDown(boolean down) { setSharedFlag(FLAG_SHIFT_KEY_DOWN, down); }
    public boolean isCrouching() { return isShiftKeyDown(); }
    public boolean isInvisible() { return getSharedFlag(FLAG_INVISIBLE); }
    public void setInvisible(boolean invisible) { setSharedFlag(FLAG_INVISIBLE, invisible); }
    public boolean isNoGravity() { return entityData.get(DATA_NO_GRAVITY); }
    public void setNoGravity(boolean noGravity) { entityData.set(DATA_NO_GRAVITY, noGravity); }
    public boolean isSpectator() { return false; }
    public boolean isOnFire() { return remainingFireTicks > 0 || level != null && level.isClientSide && getSharedFlag(FLAG_ONFIRE); }
    public void igniteForSeconds(float seconds) { remainingFireTicks = Math.max(remainingFireTicks, (int) (seconds * 20)); }
    public void clearFire() { remainingFireTicks = 0; if (!level.isClientSide) setSharedFlag(FLAG_ONFIRE, false); }
    /**
     * Only the fluid in the block at the feet counts here. The game tracks whether water touches
     * any part of the bounding box.
     */
    public boolean isInWater() { return level.getFluidState(blockPosition()).is(FluidTags.WATER); }
    public boolean isUnderWater() { return level.getFluidState(BlockPos.containing(x, getEyeY(), z)).is(FluidTags.WATER); }
    public boolean isInRain() { return level.isRainingAt(blockPosition()) || level.isRainingAt(BlockPos.containing(x, y + getBbHeight(), z)); }
    public boolean isInWaterOrRain() { return isInWater() || isInRain(); }
    public boolean isInWaterRainOrBubble() { return isInWaterOrRain(); }
    public int getMaxAirSupply() { return 300; }
    public int getAirSupply() { return entityData.get(DATA_AIR_SUPPLY_ID); }
    public void setAirSupply(int air) { entityData.set(DATA_AIR_SUPPLY_ID, air); }

    // Interaction
    public boolean hurt(DamageSource source, float amount) { return false; }
    public boolean isPickable() { return false; }
    public boolean isPushable() { return false; }
    public boolean canBeCollidedWith() { return false; }
    public boolean isAttackable() { return true; }
    public boolean ignoreExplosion(Explosion explosion) { return false; }
    /**
     * This is empty here. The game pushes the two entities apart unless they ride the same vehicle
     * or either has noPhysics.
     */
    public void push(Entity entity) {}
    public void push(double x, double y, double z) { setDeltaMovement(deltaMovement.add(x, y, z)); hasImpulse = true; }
    /**
     * The sound plays even for a silent entity here, while the game skips it while isSilent is
     * true.
     */
    public void playSound(SoundEvent sound, float volume, float pitch) {
        level.playSound(null, x, y, z, sound, getSoundSource(), volume, pitch);
    }
    public net.minecraft.sounds.SoundSource getSoundSource() { return net.minecraft.sounds.SoundSource.NEUTRAL; }
    public void sendSystemMessage(Component message) {}

    // Save and load
    public CompoundTag saveWithoutId(CompoundTag tag) {
        // Fewer fields are written than in the game, which also saves fall distance,
        // invulnerability, custom name, tags and passengers, among others.
        tag.put("Pos", newDoubleList(x, y, z));
        Vec3 v = deltaMovement;
        tag.put("Motion", newDoubleList(v.x, v.y, v.z));
        tag.put("Rotation", newFloatList(yRot, xRot));
        tag.putShort("Fire", (short) remainingFireTicks);
        tag.putShort("Air", (short) getAirSupply());
        tag.putBoolean("OnGround", onGround);
        tag.putUUID("UUID", uuid);
        if (isNoGravity()) tag.putBoolean("NoGravity", true);
        addAdditionalSaveData(tag);
        return tag;
    }

    protected ListTag newDoubleList(double... values) {
        ListTag list = new ListTag();
        for (double v : values) list.add(DoubleTag.valueOf(v));
        return list;
    }

    protected ListTag newFloatList(float... values) {
        ListTag list = new ListTag();
        for (float v : values) list.add(FloatTag.valueOf(v));
        return list;
    }

    public boolean save(CompoundTag tag) {
        // Any removed entity is refused here. The game still saves one removed for a reason that
        // allows saving, such as unloading to its chunk.
        if (isRemoved() || isPassenger()) return false;
        String id = getEncodeId();
        if (id == null) return false;
        tag.putString("id", id);
        saveWithoutId(tag);
        return true;
    }

    public String getEncodeId() {
        return type == null ? null : net.minecraft.core.registries.BuiltInRegistries.ENTITY_TYPE.getKey(type).toString();
    }

    public void load(CompoundTag tag) {
        ListTag pos = tag.getList("Pos", 6), motion = tag.getList("Motion", 6), rot = tag.getList("Rotation", 5);
        // Values are taken as stored here. The game zeroes a motion component larger than 10 in
        // size and clamps the loaded coordinates to the world's range.
        if (motion.size() == 3) setDeltaMovement(motion.getDouble(0), motion.getDouble(1), motion.getDouble(2));
        if (pos.size() == 3) setPos(pos.getDouble(0), pos.getDouble(1), pos.getDouble(2));
        if (rot.size() == 2) { setYRot(rot.getFloat(0)); setXRot(rot.getFloat(1)); }
        setOldPosAndRot();
        remainingFireTicks = tag.getShort("Fire");
        if (tag.contains("Air")) setAirSupply(tag.getShort("Air"));
        onGround = tag.getBoolean("OnGround");
        if (tag.hasUUID("UUID")) uuid = tag.getUUID("UUID");
        setNoGravity(tag.getBoolean("NoGravity"));
        readAdditionalSaveData(tag);
    }

    public String toString() {
        return String.format(Locale.ROOT, "%s['%s'/%d, x=%.2f, y=%.2f, z=%.2f]", getClass().getSimpleName(), getName().getString(), id, x, y, z);
    }
}
