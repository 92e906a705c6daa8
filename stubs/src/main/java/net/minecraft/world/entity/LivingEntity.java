// Stand-in for Minecraft 1.21.1: net.minecraft.world.entity.LivingEntity (only the members the mod calls).
package net.minecraft.world.entity;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.entity.living.LivingEntityUseItemEvent;
import java.util.*;

/**
 * Keeps synced health and item-use flags, effects, two hand slots and simple walking, without
 * Minecraft's attribute map, armor or death loot.
 */
public abstract class LivingEntity extends Entity {
    protected static final EntityDataAccessor<Byte> DATA_LIVING_ENTITY_FLAGS = SynchedEntityData.defineId(LivingEntity.class, EntityDataSerializers.BYTE);
    private static final EntityDataAccessor<Float> DATA_HEALTH_ID = SynchedEntityData.defineId(LivingEntity.class, EntityDataSerializers.FLOAT);
    private final Map<Holder<MobEffect>, MobEffectInstance> activeEffects = new LinkedHashMap<>();
    private final EnumMap<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    protected ItemStack useItem = ItemStack.EMPTY;
    protected int useItemRemaining;
    public float xxa, yya, zza;
    protected boolean jumping;
    protected boolean dead;
    public int hurtTime, deathTime;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        setHealth(getMaxHealth());
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        builder.define(DATA_LIVING_ENTITY_FLAGS, (byte) 0);
        builder.define(DATA_HEALTH_ID, 1.0F);
    }

    @Override
    public void onSyncedDataUpdated(EntityDataAccessor<?> accessor) {
        super.onSyncedDataUpdated(accessor);
        if (accessor.equals(DATA_LIVING_ENTITY_FLAGS) && level().isClientSide) {
            if (isUsingItem() && useItem.isEmpty()) {
                useItem = getItemInHand(getUsedItemHand());
                if (!useItem.isEmpty()) useItemRemaining = useItem.getUseDuration(this);
            } else if (!isUsingItem() && !useItem.isEmpty()) {
                useItem = ItemStack.EMPTY;
                useItemRemaining = 0;
            }
        }
    }

    // Health and death
    public float getHealth() { return getEntityData().get(DATA_HEALTH_ID); }
    public void setHealth(float health) { getEntityData().set(DATA_HEALTH_ID, Math.max(0, Math.min(health, getMaxHealth()))); }
    /**
     * Fixed at 20 in this stub, while Minecraft reads the max health attribute, so changes to that
     * attribute have no effect here.
     */
    public float getMaxHealth() { return 20.0F; }
    public void heal(float amount) { if (getHealth() > 0) setHealth(getHealth() + amount); }
    public boolean isDeadOrDying() { return getHealth() <= 0; }
    @Override public boolean isAlive() { return !isRemoved() && getHealth() > 0; }
    public DamageSources damageSources() { return DamageSources.INSTANCE; }
    /**
     * Always false in this stub, while Minecraft also refuses damage to invulnerable or removed
     * entities and creative players.
     */
    public boolean isInvulnerableTo(DamageSource source) { return false; }

    @Override
    public boolean hurt(DamageSource source, float amount) {
        // Health drops by the full amount here, with no armor, no invulnerability ticks after a
        // hit and no NeoForge damage events, unlike Minecraft.
        if (level().isClientSide || isInvulnerableTo(source) || isDeadOrDying()) return false;
        hurtTime = 10;
        setHealth(getHealth() - amount);
        if (isDeadOrDying()) die(source);
        return true;
    }

    @Override
    public void kill() { hurt(damageSources().genericKill(), Float.MAX_VALUE); }

    public void die(DamageSource source) {
        if (isRemoved() || dead) return;
        if (NeoForge.EVENT_BUS.post(new LivingDeathEvent(this, source)).isCanceled()) return;
        dead = true;
        stopUsingItem();
        stopRiding();
        // The entity is removed at once here, while Minecraft keeps it for a twenty-tick death
        // animation and drops its loot first.
        afterDeath();
    }

    /** What follows a death: a plain entity goes away (a player respawns instead). */
    protected void afterDeath() { remove(RemovalReason.KILLED); }

    public void knockback(double strength, double x, double z) {
        // Minecraft lowers the strength by the knockback resistance attribute and posts a NeoForge
        // knockback event, which this stub skips.
        if (strength <= 0) return;
        hasImpulse = true;
        Vec3 v = getDeltaMovement();
        Vec3 d = new Vec3(x, 0, z).normalize().scale(strength);
        setDeltaMovement(v.x / 2 - d.x, onGround() ? Math.min(0.4, v.y / 2 + strength) : v.y, v.z / 2 - d.z);
    }

    // Effects
    public Collection<MobEffectInstance> getActiveEffects() { return activeEffects.values(); }
    public Map<Holder<MobEffect>, MobEffectInstance> getActiveEffectsMap() { return activeEffects; }
    public boolean hasEffect(Holder<MobEffect> effect) { return activeEffects.containsKey(effect); }
    public MobEffectInstance getEffect(Holder<MobEffect> effect) { return activeEffects.get(effect); }
    public final boolean addEffect(MobEffectInstance effect) { return addEffect(effect, null); }

    public boolean addEffect(MobEffectInstance effect, Entity source) {
        // Minecraft first checks canBeAffected, so an entity immune to an effect refuses it there,
        // while here every effect is accepted.
        MobEffectInstance old = activeEffects.get(effect.getEffect());
        if (old == null) {
            activeEffects.put(effect.getEffect(), effect);
            onEffectAdded(effect, source);
            return true;
        }
        if (old.update(effect)) {
            onEffectUpdated(old, true, source);
            return true;
        }
        return false;
    }

    /** Sets the effect as it is on the other side (the client's copy). */
    public void forceAddEffect(MobEffectInstance effect, Entity source) {
        MobEffectInstance old = activeEffects.put(effect.getEffect(), effect);
        if (old == null) onEffectAdded(effect, source);
        else onEffectUpdated(effect, true, source);
    }

    public MobEffectInstance removeEffectNoUpdate(Holder<MobEffect> effect) { return activeEffects.remove(effect); }

    public boolean removeEffect(Holder<MobEffect> effect) {
        MobEffectInstance old = removeEffectNoUpdate(effect);
        if (old == null) return false;
        onEffectRemoved(old);
        return true;
    }

    public boolean removeAllEffects() {
        if (level().isClientSide || activeEffects.isEmpty()) return false;
        for (Holder<MobEffect> effect : new ArrayList<>(activeEffects.keySet())) removeEffect(effect);
        return true;
    }

    protected void onEffectAdded(MobEffectInstance effect, Entity source) {
        if (!level().isClientSide) effect.getEffect().value().onEffectStarted(this, effect.getAmplifier());
    }

    protected void onEffectUpdated(MobEffectInstance effect, boolean reapply, Entity source) {}

    protected void onEffectRemoved(MobEffectInstance effect) {}

    protected void tickEffects() {
        for (MobEffectInstance effect : new ArrayList<>(activeEffects.values())) {
            if (activeEffects.get(effect.getEffect()) != effect) continue;
            if (!effect.tick(this, () -> {}) && !level().isClientSide) removeEffect(effect.getEffect());
        }
    }

    // Hands and equipment
    public ItemStack getItemBySlot(EquipmentSlot slot) { return equipment.getOrDefault(slot, ItemStack.EMPTY); }
    public void setItemSlot(EquipmentSlot slot, ItemStack stack) { equipment.put(slot, stack); }
    public ItemStack getItemInHand(InteractionHand hand) { return getItemBySlot(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND); }
    public void setItemInHand(InteractionHand hand, ItemStack stack) { setItemSlot(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack); }
    public ItemStack getMainHandItem() { return getItemBySlot(EquipmentSlot.MAINHAND); }
    public ItemStack getOffhandItem() { return getItemBySlot(EquipmentSlot.OFFHAND); }

    // Using items
    public boolean isUsingItem() { return (getEntityData().get(DATA_LIVING_ENTITY_FLAGS) & 1) != 0; }
    public ItemStack getUseItem() { return useItem; }
    public int getUseItemRemainingTicks() { return useItemRemaining; }
    public InteractionHand getUsedItemHand() { return (getEntityData().get(DATA_LIVING_ENTITY_FLAGS) & 2) != 0 ? InteractionHand.OFF_HAND : InteractionHand.MAIN_HAND; }

    protected void setLivingEntityFlag(int flag, boolean on) {
        byte b = getEntityData().get(DATA_LIVING_ENTITY_FLAGS);
        getEntityData().set(DATA_LIVING_ENTITY_FLAGS, (byte) (on ? b | flag : b & ~flag));
    }

    public void startUsingItem(InteractionHand hand) {
        ItemStack stack = getItemInHand(hand);
        if (stack.isEmpty() || isUsingItem() && !useItem.isEmpty()) return;
        useItem = stack;
        useItemRemaining = stack.getUseDuration(this);
        setLivingEntityFlag(1, true);
        setLivingEntityFlag(2, hand == InteractionHand.OFF_HAND);
    }

    public void stopUsingItem() {
        setLivingEntityFlag(1, false);
        useItem = ItemStack.EMPTY;
        useItemRemaining = 0;
    }

    public void releaseUsingItem() {
        if (!useItem.isEmpty()) useItem.releaseUsing(level(), this, useItemRemaining);
        stopUsingItem();
    }

    protected void updatingUsingItem() {
        if (!isUsingItem() || useItem.isEmpty()) return;
        if (getItemInHand(getUsedItemHand()) != useItem) {
            stopUsingItem();
            return;
        }
        useItem.onUseTick(level(), this, useItemRemaining);
        if (isUsingItem() && --useItemRemaining <= 0) {
            if (level().isClientSide) stopUsingItem();
            else completeUsingItem();
        }
    }

    /** Finishes the use: finishUsingItem, then LivingEntityUseItemEvent.Finish with the stack as it was. */
    protected void completeUsingItem() {
        if (useItem.isEmpty() || !isUsingItem()) return;
        InteractionHand hand = getUsedItemHand();
        ItemStack before = useItem.copy();
        ItemStack result = useItem.finishUsingItem(level(), this);
        result = NeoForge.EVENT_BUS.post(new LivingEntityUseItemEvent.Finish(this, before, useItemRemaining, result)).getResultStack();
        if (result != getItemInHand(hand)) setItemInHand(hand, result);
        stopUsingItem();
    }

    /** Eating: the food's effects and one item less. */
    public ItemStack eat(Level level, ItemStack food, FoodProperties properties) {
        if (!level.isClientSide)
            for (FoodProperties.PossibleEffect e : properties.effects())
                if (level.getRandom().nextFloat() < e.probability()) addEffect(new MobEffectInstance(e.effectSupplier().get()));
        food.consume(1, this);
        return food;
    }

    public ItemStack eat(Level level, ItemStack food) {
        FoodProperties properties = food.get(DataComponents.FOOD);
        return properties != null ? eat(level, food, properties) : food;
    }

    /** Leaving a vehicle puts the rider where the vehicle says (getDismountLocationForPassenger). */
    @Override
    public void stopRiding() {
        Entity vehicle = getVehicle();
        super.stopRiding();
        if (vehicle != null && vehicle != getVehicle() && !level().isClientSide) dismountVehicle(vehicle);
    }

    public void dismountVehicle(Entity vehicle) {
        Vec3 pos = vehicle.isRemoved() ? position() : vehicle.getDismountLocationForPassenger(this);
        dismountTo(pos.x, pos.y, pos.z);
    }

    // Ticking
    @Override
    public void tick() {
        if (!level().isClientSide && isPassenger() && isShiftKeyDown()) {
            stopRiding();
            setShiftKeyDown(false);
        }
        super.tick();
        updatingUsingItem();
        aiStep();
        if (getVehicle() != null) getVehicle().positionRider(this);
    }

    @Override
    public void baseTick() {
        super.baseTick();
        if (hurtTime > 0) hurtTime--;
        if (!level().isClientSide && isAlive()) {
            if (isUnderWater()) {
                setAirSupply(getAirSupply() - 1);
                if (getAirSupply() <= -20) {
                    setAirSupply(0);
                    hurt(damageSources().drown(), 2.0F);
                }
            } else if (getAirSupply() < getMaxAirSupply()) {
                setAirSupply(Math.min(getAirSupply() + 4, getMaxAirSupply()));
            }
            if (isOnFire() && tickCount % 20 == 0) hurt(damageSources().onFire(), 1.0F);
        }
        tickEffects();
    }

    /** Whether this copy moves itself (the server does not move players: their clients do). */
    public boolean isControlledByLocalInstance() { return !level().isClientSide; }

    public void aiStep() {
        if (!isPassenger() && isControlledByLocalInstance()) travel(new Vec3(xxa, yya, zza));
    }

    /**
     * Fixed at 0.1 here, while Minecraft takes the speed from the movement speed attribute.
     */
    public float getSpeed() { return 0.1F; }

    /** Plain walking: input turned by the yaw, gravity, collision, friction. */
    public void travel(Vec3 input) {
        Vec3 v = getDeltaMovement();
        double vy = jumping && onGround() ? 0.42 : v.y;
        float speed = onGround() ? getSpeed() : 0.02F;
        double len = input.x * input.x + input.z * input.z;
        double ix = 0, iz = 0;
        if (len > 1.0E-7) {
            double scale = speed / Math.max(1.0, Math.sqrt(len));
            double sin = Math.sin(Math.toRadians(getYRot())), cos = Math.cos(Math.toRadians(getYRot()));
            ix = (input.x * cos - input.z * sin) * scale;
            iz = (input.z * cos + input.x * sin) * scale;
        }
        setDeltaMovement(v.x + ix, vy, v.z + iz);
        move(MoverType.SELF, getDeltaMovement());
        v = getDeltaMovement();
        double friction = onGround() ? 0.546 : 0.91;
        setDeltaMovement(v.x * friction, isNoGravity() ? v.y * 0.98 : (v.y - 0.08) * 0.98, v.z * friction);
    }

    public void setJumping(boolean jumping) { this.jumping = jumping; }

    @Override
    public void addAdditionalSaveData(CompoundTag tag) {
        // Only health and hurt time are saved here, while Minecraft also saves active effects,
        // death time and attributes, so effects are lost on reload in this stub.
        tag.putFloat("Health", getHealth());
        tag.putShort("HurtTime", (short) hurtTime);
    }

    @Override
    public void readAdditionalSaveData(CompoundTag tag) {
        if (tag.contains("Health")) setHealth(tag.getFloat("Health"));
        hurtTime = tag.getShort("HurtTime");
    }

    @Override public boolean isPickable() { return !isRemoved(); }
}
