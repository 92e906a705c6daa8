// Stand-in for Minecraft 1.21.1: net.minecraft.client.renderer.entity.ItemRenderer (only the members the mod calls).
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemRenderer {
    public ItemRenderer() {}

    public void renderStatic(LivingEntity entity, ItemStack stack, ItemDisplayContext context, boolean leftHand, PoseStack poseStack, MultiBufferSource buffers, Level level, int light, int overlay, int seed) {
        if (stack.isEmpty()) return;
        ResourceLocation id = BuiltInRegistries.ITEM.getKey(stack.getItem());
        ResourceLocation tex = ResourceLocation.fromNamespaceAndPath(id.getNamespace(), "textures/item/" + id.getPath() + ".png");
        poseStack.pushPose();
        poseStack.translate(-0.5f, -0.5f, -0.5f);
        // Draws a flat box with the item's texture, ignoring display context and hand, unlike
        // Minecraft, which renders the item's baked model.
        ModelPart.emitBox(poseStack.last(), buffers.getBuffer(RenderType.entityCutoutNoCull(tex)), 0, 0, 0.47f, 1, 1, 0.53f, light, overlay, -1);
        poseStack.popPose();
    }
}
