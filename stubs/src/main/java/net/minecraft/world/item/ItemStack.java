// Stand-in for Minecraft 1.21.1: net.minecraft.world.item.ItemStack (only the members the mod calls).
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.core.component.DataComponentHolder;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

/** A count of an item with its damage and data components (here: food and potion contents). */
public final class ItemStack implements DataComponentHolder {
    public static final ItemStack EMPTY = new ItemStack((ItemLike) null, 0);
    private final Item item;
    private int count;
    private int damage;
    private final Map<DataComponentType<?>, Object> components = new HashMap<>();

    public ItemStack(ItemLike item) { this(item, 1); }
    public ItemStack(ItemLike item, int count) {
        this.item = item == null ? null : item.asItem();
        this.count = count;
        if (this.item != null && this.item.food() != null) components.put(DataComponents.FOOD, this.item.food());
    }

    public boolean isEmpty() { return this == EMPTY || item == null || item == Items.AIR || count <= 0; }
    public Item getItem() { return isEmpty() ? Items.AIR : item; }
    public boolean is(Item other) { return getItem() == other; }
    public boolean is(TagKey<Item> tag) { return tag.contains(BuiltInRegistries.ITEM.getKey(getItem())); }
    public int getCount() { return isEmpty() ? 0 : count; }
    public void setCount(int n) { count = n; }
    public void grow(int n) { count += n; }
    public void shrink(int n) { count -= n; }
    /** Uses up n, unless a creative player holds it. */
    public void consume(int n, LivingEntity entity) {
        if (!(entity instanceof Player p && p.isCreative())) shrink(n);
    }
    public ItemStack split(int n) {
        ItemStack part = copyWithCount(Math.min(n, getCount()));
        shrink(part.getCount());
        return part;
    }
    public ItemStack copy() { return copyWithCount(count); }
    public ItemStack copyWithCount(int n) {
        if (isEmpty()) return EMPTY;
        ItemStack s = new ItemStack(item, n);
        s.damage = damage;
        s.components.putAll(components);
        return s;
    }
    public int getMaxStackSize() { return getItem().getDefaultMaxStackSize(); }
    /**
     * The game also counts an undamaged damageable item as stackable when its maximum stack size
     * exceeds one; this never does.
     */
    public boolean isStackable() { return getMaxStackSize() > 1 && !isDamageableItem(); }

    @SuppressWarnings("unchecked")
    public <T> T get(DataComponentType<? extends T> type) { return (T) components.get(type); }
    public <T> void set(DataComponentType<? super T> type, T value) {
        if (value == null) components.remove(type);
        else components.put(type, value);
    }

    public int getMaxDamage() { return getItem().getMaxDamage(); }
    public boolean isDamageableItem() { return getMaxDamage() > 0; }
    public boolean isDamaged() { return isDamageableItem() && damage > 0; }
    public int getDamageValue() { return damage; }
    public void setDamageValue(int d) { damage = Math.max(0, Math.min(d, getMaxDamage())); }
    /** Wears the item down on the server; at its last point it breaks and the stack shrinks. */
    public void hurtAndBreak(int amount, LivingEntity entity, EquipmentSlot slot) {
        // Unlike the game, this ignores the slot and Unbreaking, plays no break effect and resets
        // damage to 0 after the stack shrinks.
        if (!isDamageableItem() || entity.level().isClientSide() || entity instanceof Player p && p.isCreative()) return;
        damage += amount;
        if (damage >= getMaxDamage()) {
            shrink(1);
            damage = 0;
        }
    }

    /**
     * Skips the game's adventure-mode placement check and its item-used stat.
     */
    public InteractionResult useOn(UseOnContext ctx) { return getItem().useOn(ctx); }
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) { return getItem().use(level, player, hand); }
    public ItemStack finishUsingItem(Level level, LivingEntity entity) { return getItem().finishUsingItem(this, level, entity); }
    public void onUseTick(Level level, LivingEntity entity, int remaining) { getItem().onUseTick(level, entity, this, remaining); }
    public void releaseUsing(Level level, LivingEntity entity, int timeLeft) { getItem().releaseUsing(this, level, entity, timeLeft); }
    public boolean hurtEnemy(LivingEntity target, Player attacker) { return getItem().hurtEnemy(this, target, attacker); }
    public UseAnim getUseAnimation() { return getItem().getUseAnimation(this); }
    public int getUseDuration(LivingEntity entity) { return getItem().getUseDuration(this, entity); }
    public float getDestroySpeed(BlockState state) { return getItem().getDestroySpeed(this, state); }
    /**
     * Unlike the game, a custom name is never used here.
     */
    public Component getHoverName() {
        // A potion is named by its contents: item.minecraft.potion.effect.<name>.
        var potion = get(net.minecraft.core.component.DataComponents.POTION_CONTENTS);
        String id = getItem().getDescriptionId();
        return Component.translatable(potion != null && potion.potion().isPresent() ? id + ".effect." + potion.potion().get().value().getName() : id);
    }

    public static boolean isSameItem(ItemStack a, ItemStack b) { return a.is(b.getItem()); }
    /**
     * Damage is kept outside the components map here, so stacks that differ only in damage count
     * as equal, unlike the game, where damage is a component.
     */
    public static boolean isSameItemSameComponents(ItemStack a, ItemStack b) { return a.is(b.getItem()) && (a.isEmpty() && b.isEmpty() || a.components.equals(b.components)); }
    public static boolean matches(ItemStack a, ItemStack b) {
        return a == b || a.getCount() == b.getCount() && isSameItemSameComponents(a, b) && a.damage == b.damage;
    }
    @Override
    public String toString() { return getCount() + " " + getItem(); }
}
