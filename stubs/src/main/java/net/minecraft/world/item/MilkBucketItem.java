// Stand-in for Minecraft 1.21.1: net.minecraft.world.item.MilkBucketItem (only the members the mod calls).
package net.minecraft.world.item;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/** Drunk over 32 ticks; clears the drinker's effects and leaves a bucket. */
public class MilkBucketItem extends Item {
    public MilkBucketItem(Item.Properties properties) { super(properties); }
    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        player.startUsingItem(hand);
        return InteractionResultHolder.consume(player.getItemInHand(hand));
    }
    @Override
    public ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity entity) {
        // Unlike the game, this awards no item-used stat and fires no consume-item advancement
        // trigger.
        if (!level.isClientSide()) entity.removeAllEffects();
        stack.consume(1, entity);
        return stack.isEmpty() ? new ItemStack(Items.BUCKET) : stack;
    }
    @Override
    public int getUseDuration(ItemStack stack, LivingEntity entity) { return 32; }
    @Override
    public UseAnim getUseAnimation(ItemStack stack) { return UseAnim.DRINK; }
}
