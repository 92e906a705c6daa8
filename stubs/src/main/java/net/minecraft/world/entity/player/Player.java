// Stand-in for Minecraft 1.21.1: net.minecraft.world.entity.player.Player (only the members the mod calls).
package net.minecraft.world.entity.player;

import com.mojang.authlib.GameProfile;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
    private final Inventory inventory = new Inventory(this);
    private final GameProfile gameProfile;
    private final ItemCooldowns cooldowns;
    private final Abilities abilities = new Abilities();
    protected FoodData foodData = new FoodData();
    public final InventoryMenu inventoryMenu;
    public AbstractContainerMenu containerMenu;

    public Player(Level level, BlockPos pos, float yRot, GameProfile gameProfile) {
        super(EntityType.PLAYER, level);
        this.gameProfile = gameProfile;
        this.uuid = gameProfile.getId();
        this.cooldowns = createItemCooldowns();
        moveTo(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5, yRot, 0.0F);
        this.inventoryMenu = new InventoryMenu(inventory, !level.isClientSide, this);
        this.containerMenu = inventoryMenu;
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
    }

    protected ItemCooldowns createItemCooldowns() { return new ItemCooldowns() {}; }

    @Override
    public void tick() {
        super.tick();
        cooldowns.tick();
    }

    public GameProfile getGameProfile() { return gameProfile; }
    @Override public Component getName() { return Component.literal(gameProfile.getName()); }
    public Inventory getInventory() { return inventory; }
    public ItemCooldowns getCooldowns() { return cooldowns; }
    public Abilities getAbilities() { return abilities; }
    public FoodData getFoodData() { return foodData; }
    public void onUpdateAbilities() {}
    public abstract boolean isCreative();
    @Override public abstract boolean isSpectator();
    public boolean isLocalPlayer() { return false; }
    public boolean isSecondaryUseActive() { return isShiftKeyDown(); }
    public boolean addItem(ItemStack stack) { return inventory.add(stack); }
    public void displayClientMessage(Component message, boolean actionBar) {}
    /**
     * Only genericKill damage gets past an invulnerable player here. Minecraft lets through every
     * damage type tagged as bypassing invulnerability, including falling out of the world.
     */
    @Override public boolean isInvulnerableTo(net.minecraft.world.damagesource.DamageSource source) { return abilities.invulnerable && !source.getMsgId().equals("genericKill"); }
    @Override public boolean isPushable() { return !isSpectator(); }
    @Override public boolean isPickable() { return !isSpectator(); }

    @Override
    public ItemStack getItemBySlot(EquipmentSlot slot) {
        // Every slot other than the main hand, armor slots included, maps to the offhand here.
        // Minecraft reads armor slots from the armor list.
        return slot == EquipmentSlot.MAINHAND ? inventory.getSelected() : inventory.offhand.get(0);
    }

    @Override
    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        if (slot == EquipmentSlot.MAINHAND) inventory.items.set(inventory.selected, stack);
        else inventory.offhand.set(0, stack);
    }

    public boolean canEat(boolean alwaysEdible) { return abilities.invulnerable || alwaysEdible || foodData.needsFood(); }

    @Override
    public ItemStack eat(Level level, ItemStack food, FoodProperties properties) {
        foodData.eat(properties);
        return super.eat(level, food, properties);
    }

    /** A hit with the main hand: the target is hurt and the held item's hurtEnemy runs. */
    public void attack(Entity target) {
        if (!target.isAttackable() || level().isClientSide) return;
        ItemStack weapon = getMainHandItem();
        // Every hit deals 1 damage whatever the weapon. Minecraft takes the attack damage
        // attribute, scaled by the attack cooldown, with crits and knockback.
        if (target.hurt(damageSources().playerAttack(this), 1.0F) && target instanceof LivingEntity living && !weapon.isEmpty())
            weapon.getItem().hurtEnemy(weapon, living, this);
    }

    public ItemEntity drop(ItemStack stack, boolean includeThrower) {
        if (stack.isEmpty()) return null;
        // The dropped item keeps the constructor's random sideways push. Minecraft throws it
        // forward along the player's look direction.
        ItemEntity item = new ItemEntity(level(), getX(), getEyeY() - 0.3, getZ(), stack);
        item.setPickUpDelay(40);
        if (!level().isClientSide) level().addFreshEntity(item);
        return item;
    }

    @Override
    public void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        // Abilities and experience are not written here, unlike Minecraft's player save.
        tag.put("Inventory", inventory.save(new ListTag()));
        tag.putInt("SelectedItemSlot", inventory.selected);
        foodData.addAdditionalSaveData(tag);
    }

    @Override
    public void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        setUUID(gameProfile.getId());
        inventory.load(tag.getList("Inventory", 10));
        inventory.selected = tag.getInt("SelectedItemSlot");
        foodData.readAdditionalSaveData(tag);
    }

    /** A player's own sounds: the others hear them from the server, the player from its client level. */
    @Override
    public void playSound(net.minecraft.sounds.SoundEvent sound, float volume, float pitch) {
        level().playSound(this, getX(), getY(), getZ(), sound, getSoundSource(), volume, pitch);
    }

    @Override
    public net.minecraft.sounds.SoundSource getSoundSource() { return net.minecraft.sounds.SoundSource.PLAYERS; }

    /** Opens a menu; only a server player does (the client opens it when told). */
    public java.util.OptionalInt openMenu(net.minecraft.world.MenuProvider provider) { return java.util.OptionalInt.empty(); }
    public void closeContainer() { containerMenu = inventoryMenu; }
}
