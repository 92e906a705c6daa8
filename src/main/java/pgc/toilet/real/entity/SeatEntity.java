package pgc.toilet.real.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import pgc.toilet.real.tracker.NeedsTracker;

/**
 * A small, invisible seat entity used as a reliable
 * “sit-and-hide” mechanism for players on toilets.
 * <p>
 * - On the server, once it has no passengers (and is older than one tick), the
 * seat discards itself.
 * <br>
 * - Intentionally immovable and non-collidable to avoid accidental knockback,
 * mobbing, pushing, or dragging the player during pose/move animations.
 * <br>
 * - Not pickable, so it is not clickable by the player.
 * <br>
 * - The seat is anchored to a fixed world position and locked there every tick
 * so riders can’t drag it around or build knockback.
 * <br>
 * - Has no synced data parameters.
 * <br>
 * - When riders dismount, vanilla will call
 * {@link #getDismountLocationForPassenger(LivingEntity)}; we return a spot
 * in front of the seat so the player exits forward.
 * </p>
 */
public class SeatEntity extends Entity {

    /**
     * Fixed world position used to pin the seat to its block location.
     * Falls back to the current position on the first tick if unset.
     */
    private Vec3 anchor; // fixed position so riders cannot drag the seat

    public SeatEntity(EntityType<?> type, Level level) {
        super(type, level);
        // no gravity; we manage movement manually
        this.setNoGravity(true);
        this.setInvisible(true); // no model/nameplate/render
        // treat as “no clip” so collisions don’t push/kick riders
        this.noPhysics = true;
    }

    /**
     * Sets the fixed anchor position for this seat and moves it there.
     */
    public void setAnchor(double x, double y, double z) {
        // The anchor is stored before moving so the snap-back in tick() targets this exact point.
        this.anchor = new Vec3(x, y, z);
        this.setPos(x, y, z);
    }

    /**
     * Prevents removal while passengers are present.
     */
    @Override
    public void kill() {
        // A seat with riders refuses kill(). An empty seat is removed by tick() through discard(),
        // which does not go through this method.
        if (!this.getPassengers().isEmpty()) {
            // keep seat while someone still sits on it
            return;
        }
        super.kill();
    }

    /**
     * No synced data for this entity.
     */
    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
    }

    /**
     * Read persisted state: restore anchor (if present).
     */
    @Override
    protected void readAdditionalSaveData(CompoundTag compound) {
        // Only AnchorX is tested, because the save method writes all three keys together. With no
        // key, anchor stays null and the first tick adopts the current position.
        if (compound.contains("AnchorX")) {
            this.anchor = new Vec3(
                    compound.getDouble("AnchorX"),
                    compound.getDouble("AnchorY"),
                    compound.getDouble("AnchorZ"));
        }
    }

    /**
     * Write persisted state: store anchor (if known).
     */
    @Override
    protected void addAdditionalSaveData(CompoundTag compound) {
        // A null anchor writes nothing, so after reload the seat anchors wherever it was loaded.
        if (this.anchor != null) {
            compound.putDouble("AnchorX", this.anchor.x);
            compound.putDouble("AnchorY", this.anchor.y);
            compound.putDouble("AnchorZ", this.anchor.z);
        }
    }

    /* ----------------- Interaction & collision hardening ----------------- */

    // Seat is not pickable/clickable and should never act as a target.
    @Override
    public boolean isPickable() {
        return false;
    }

    @Override
    public boolean isPushable() {
        return false;
    }

    @Override
    public boolean canBeCollidedWith() {
        return false;
    }

    @Override
    public boolean isAttackable() {
        return false;
    }

    // Never takes damage.
    @Override
    public boolean hurt(DamageSource source, float amount) {
        return false;
    }

    // Ignore explosions to prevent world-based dislodging/destruction.
    @Override
    public boolean ignoreExplosion(Explosion explosion) {
        return true;
    }

    // Block external pushing/knockback impulses that could move the seat.
    @Override
    public void push(double x, double y, double z) {
    }

    @Override
    public void push(Entity entity) {
    }

    // Apply network position updates directly, without interpolation.
    @Override
    public void lerpTo(double x, double y, double z, float yRot, float xRot, int steps) {
        // The step count is ignored, so clients jump straight to the server position instead of
        // sliding.
        this.setPos(x, y, z);
        this.setYRot(yRot);
        this.setXRot(xRot);
    }

    /* ----------------- Vanilla hooks & helpers ----------------- */

    /**
     * Custom dismount destination: put the player in front of the seat.
     * <p>
     * We read yaw and compute a forward vector, then offset ~1.1 blocks
     * and clamp Y to the block’s Y to ensure they stand on the ground.
     * </p>
     */
    @Override
    public Vec3 getDismountLocationForPassenger(LivingEntity passenger) {
        // Yaw 0 gives forward (0, +1), facing +Z; yaw 90 gives (-1, 0), facing -X.
        double yawRad = Math.toRadians(this.getYRot());
        double fwdX = -Math.sin(yawRad);
        double fwdZ = Math.cos(yawRad);
        // Y snaps down to the block floor: a seat at y = 64.4 puts the rider out at y = 64.0.
        return new Vec3(this.getX() + fwdX * 1.1, this.blockPosition().getY(), this.getZ() + fwdZ * 1.1);
    }

    /**
     * Position where the rider is placed when mounting.
     * Lifts the rider slightly above the seat position.
     */
    @Override
    public Vec3 getPassengerRidingPosition(Entity passenger) {
        // The rider sits 0.25 blocks above the seat origin.
        return this.position().add(0, 0.25, 0); // render higher
    }

    /**
     * Custom dismount transition handler.
     * <p>
     * When a server player leaves the seat, {@link NeedsTracker} is notified.
     * </p>
     */
    @Override
    protected void removePassenger(Entity passenger) {
        // super runs first, so the rider is already off the passenger list when the tracker is
        // told. Client-side players are not reported.
        super.removePassenger(passenger);
        if (passenger instanceof ServerPlayer sp) {
            NeedsTracker.onPlayerLeaveSeat(sp);
        }
    }

    /**
     * Per-tick maintenance: keep the seat pinned to its anchor and neutral physics.
     * <p>
     * - We zero motion and gravity; we do not simulate world physics.
     * - If drift occurs (from engine or passenger jostle), we snap back to anchor.
     * - If no rider is left on the server and we’re more than one tick old, we
     * discard the seat.
     * </p>
     */
    @Override
    public void tick() {
        // if for some reason anchor wasn't set, fall back to current pos
        if (this.anchor == null) {
            // After this line anchor is never null for the rest of the seat's life.
            this.anchor = this.position();
        }

        // zero everything and keep the seat strictly fixed
        this.setDeltaMovement(Vec3.ZERO);
        // These flags are set again every tick so nothing that changed them since the last tick
        // can move the seat.
        this.setNoGravity(true);
        this.noPhysics = true;
        this.hasImpulse = false;
        this.hurtMarked = false;

        // if the engine attempted to move us even a tiny bit, snap back each tick
        if (this.anchor != null && this.position().distanceToSqr(this.anchor) > 1.0e-6) {
            this.setPos(this.anchor.x, this.anchor.y, this.anchor.z);
        }

        // Vanilla ticking runs after the seat is pinned and its motion zeroed.
        super.tick();

        // remove the seat once it has no riders
        if (!this.level().isClientSide && this.getPassengers().isEmpty() && this.tickCount > 1) {
            // tickCount > 1 gives the spawner a tick to mount the rider before an empty seat is
            // removed. Only the server discards; clients follow the removal.
            this.discard();
        }
    }
}
