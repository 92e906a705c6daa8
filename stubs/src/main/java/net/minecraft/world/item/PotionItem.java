// Stand-in for Minecraft 1.21.1: net.minecraft.world.item.PotionItem, a drinkable potion.
package net.minecraft.world.item;

import net.minecraft.core.component.DataComponents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.alchemy.PotionContents;
import net.minecraft.world.level.Level;

/** Drunk over 32 ticks; gives the potion's effects and leaves a glass bottle. */
public class PotionItem extends Item {
    public PotionItem(Item.Properties properties) { super(properties); }
    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        player.startUsingItem(hand);
        return InteractionResultHolder.consume(player.getItemInHand(hand));
    }
    @Override
    public ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity entity) {
        PotionContents contents = stack.get(DataComponents.POTION_CONTENTS);
        // Every effect, instant ones included, goes through addEffect here; Minecraft applies
        // instantaneous effects such as healing at once instead.
        if (!level.isClientSide() && contents != null)
            for (MobEffectInstance e : contents.getAllEffects()) entity.addEffect(new MobEffectInstance(e));
        stack.consume(1, entity);
        if (stack.isEmpty()) return new ItemStack(Items.GLASS_BOTTLE);
        if (entity instanceof Player p && !p.isCreative()) p.addItem(new ItemStack(Items.GLASS_BOTTLE));
        return stack;
    }
    @Override
    public int getUseDuration(ItemStack stack, LivingEntity entity) { return 32; }
    @Override
    public UseAnim getUseAnimation(ItemStack stack) { return UseAnim.DRINK; }
}
