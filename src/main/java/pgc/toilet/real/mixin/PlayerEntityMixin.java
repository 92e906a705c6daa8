/*
 * Gives every Player four booleans in synced entity data (soiled, wet, relieving and struggling),
 * plus a plunger target block position held only in a plain field. The flags are registered when
 * the entity's data is defined and are read and written through the SoiledHolder methods. Because
 * entity data is synced, values the server sets are mirrored to tracking clients. The plunger
 * target is neither synced nor saved. Save and load hooks hand the player's NBT to NeedsTracker
 * after vanilla's own fields.
 */
package pgc.toilet.real.mixin;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import pgc.toilet.real.tracker.NeedsTracker;
import pgc.toilet.real.tracker.SoiledHolder;

@Mixin(Player.class)
public abstract class PlayerEntityMixin implements SoiledHolder {

    /**
     * defineId on Player.class takes the next free slots after Player's own entries. Each accessor
     * works only once it is given a default in the synched-data builder.
     */
    private static final EntityDataAccessor<Boolean> SOILED = SynchedEntityData.defineId(Player.class, EntityDataSerializers.BOOLEAN);
    private static final EntityDataAccessor<Boolean> WET = SynchedEntityData.defineId(Player.class, EntityDataSerializers.BOOLEAN);
    private static final EntityDataAccessor<Boolean> RELIEVING = SynchedEntityData.defineId(Player.class, EntityDataSerializers.BOOLEAN);
    private static final EntityDataAccessor<Boolean> STRUGGLING = SynchedEntityData.defineId(Player.class, EntityDataSerializers.BOOLEAN);

    /**
     * Stays null until set; lost on reload, and never sent to the other side.
     */
    @Unique private BlockPos pgctoilet$plungerTarget;

    @Inject(method = "defineSynchedData", at = @At("TAIL"))
    private void initDataTracker(SynchedEntityData.Builder builder, CallbackInfo ci) {
        // All four default to false, and they are appended at TAIL after vanilla's entries so
        // vanilla ids keep their order.
        builder.define(SOILED, false);
        builder.define(WET, false);
        builder.define(RELIEVING, false);
        builder.define(STRUGGLING, false);
    }

    @Inject(method = "addAdditionalSaveData", at = @At("TAIL"))
    private void pgctoilet$writeNeeds(CompoundTag nbt, CallbackInfo ci) {
        // NeedsTracker chooses its own keys in the same compound that vanilla writes to.
        NeedsTracker.writeToNbt((Player) (Object) this, nbt);
    }

    @Inject(method = "readAdditionalSaveData", at = @At("TAIL"))
    private void pgctoilet$readNeeds(CompoundTag nbt, CallbackInfo ci) {
        // Runs after vanilla has read its fields, so NeedsTracker sees a fully loaded player.
        NeedsTracker.readFromNbt((Player) (Object) this, nbt);
    }

    @Override public boolean pgctoilet$isSoiled() {
        Player player = (Player) (Object) this;
        return player.getEntityData().get(SOILED);
    }
    @Override public void pgctoilet$setSoiled(boolean soiled) {
        Player player = (Player) (Object) this;
        // Setting a synced value marks it dirty; when done on the server it is sent to clients,
        // while a client-side change stays local.
        player.getEntityData().set(SOILED, soiled);
    }
    @Override public boolean pgctoilet$isWet() {
        Player player = (Player) (Object) this;
        return player.getEntityData().get(WET);
    }
    @Override public void pgctoilet$setWet(boolean wet) {
        Player player = (Player) (Object) this;
        player.getEntityData().set(WET, wet);
    }
    @Override public boolean pgctoilet$isRelieving() {
        Player player = (Player) (Object) this;
        return player.getEntityData().get(RELIEVING);
    }
    @Override public void pgctoilet$setRelieving(boolean relieving) {
        Player player = (Player) (Object) this;
        player.getEntityData().set(RELIEVING, relieving);
    }
    @Override public boolean pgctoilet$isStruggling() {
        Player player = (Player) (Object) this;
        return player.getEntityData().get(STRUGGLING);
    }
    @Override public void pgctoilet$setStruggling(boolean struggling) {
        Player player = (Player) (Object) this;
        player.getEntityData().set(STRUGGLING, struggling);
    }
    @Override public BlockPos pgctoilet$getPlungerTarget() { return pgctoilet$plungerTarget; }
    /**
     * Plain assignment; passing null clears the target.
     */
    @Override public void pgctoilet$setPlungerTarget(BlockPos target) { this.pgctoilet$plungerTarget = target; }
}
