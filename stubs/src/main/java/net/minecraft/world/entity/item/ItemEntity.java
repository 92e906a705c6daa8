// Stand-in for Minecraft 1.21.1: net.minecraft.world.entity.item.ItemEntity (only the members the mod calls).
package net.minecraft.world.entity.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemEntity extends Entity {
    private ItemStack item = ItemStack.EMPTY;
    private int age;
    private int pickupDelay;

    public ItemEntity(EntityType<? extends ItemEntity> type, Level level) {
        super(type, level);
    }

    public ItemEntity(Level level, double x, double y, double z, ItemStack stack) {
        this(EntityType.ITEM, level);
        setPos(x, y, z);
        setYRot(level.getRandom().nextFloat() * 360.0F);
        setDeltaMovement(level.getRandom().nextDouble() * 0.2 - 0.1, 0.2, level.getRandom().nextDouble() * 0.2 - 0.1);
        setItem(stack);
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {}

    public ItemStack getItem() { return item; }
    public void setItem(ItemStack stack) { item = stack; }
    public int getAge() { return age; }
    public void setDefaultPickUpDelay() { pickupDelay = 10; }
    public void setPickUpDelay(int ticks) { pickupDelay = ticks; }
    public boolean hasPickUpDelay() { return pickupDelay > 0; }

    /** Falls, lies, is picked up by a player touching it, and goes after five minutes. */
    @Override
    public void tick() {
        super.tick();
        if (item.isEmpty()) {
            discard();
            return;
        }
        if (pickupDelay > 0) pickupDelay--;
        if (!isNoGravity()) setDeltaMovement(getDeltaMovement().add(0, -0.04, 0));
        move(MoverType.SELF, getDeltaMovement());
        // On the ground, horizontal speed is halved each tick here. Minecraft multiplies it by the
        // friction of the block below times 0.98.
        double f = onGround() ? 0.5 : 0.98;
        setDeltaMovement(getDeltaMovement().x * f, getDeltaMovement().y * 0.98, getDeltaMovement().z * f);
        if (!level().isClientSide) {
            if (++age >= 6000) discard();
            else if (pickupDelay == 0)
                for (Player player : level().getEntitiesOfClass(Player.class, getBoundingBox().inflate(1.0)))
                    playerTouch(player);
        }
    }

    public void playerTouch(Player player) {
        if (level().isClientSide || pickupDelay > 0 || !player.isAlive() || player.isSpectator()) return;
        int count = item.getCount();
        if (player.getInventory().add(item) || item.getCount() < count)
            if (item.isEmpty()) discard();
    }

    /**
     * Only age and pickup delay are written, unlike Minecraft, which also saves the item stack and
     * health. A reloaded item entity keeps ItemStack.EMPTY, and its next tick discards it.
     */
    @Override
    protected void addAdditionalSaveData(CompoundTag tag) {
        tag.putShort("Age", (short) age);
        tag.putShort("PickupDelay", (short) pickupDelay);
    }

    @Override
    protected void readAdditionalSaveData(CompoundTag tag) {
        age = tag.getShort("Age");
        pickupDelay = tag.getShort("PickupDelay");
    }
}
