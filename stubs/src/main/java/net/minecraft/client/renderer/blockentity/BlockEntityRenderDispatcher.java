// Stand-in for Minecraft 1.21.1: net.minecraft.client.renderer.blockentity.BlockEntityRenderDispatcher (the renderer of each block entity type).
package net.minecraft.client.renderer.blockentity;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.phys.Vec3;

public class BlockEntityRenderDispatcher {
    public final Map<BlockEntityType<?>, BlockEntityRenderer<?>> renderers = new HashMap<>();

    @SuppressWarnings("unchecked")
    public <E extends BlockEntity> BlockEntityRenderer<E> getRenderer(E blockEntity) {
        return (BlockEntityRenderer<E>) renderers.get(blockEntity.getType());
    }

    public <E extends BlockEntity> void render(E be, float partialTick, PoseStack poseStack, MultiBufferSource buffers, Vec3 camera, int light) {
        BlockEntityRenderer<E> r = getRenderer(be);
        if (r == null || !r.shouldRender(be, camera)) return;
        poseStack.pushPose();
        poseStack.translate(be.getBlockPos().getX() - camera.x, be.getBlockPos().getY() - camera.y, be.getBlockPos().getZ() - camera.z);
        // The light comes from the caller here; the game reads the packed light at the block
        // entity's position.
        r.render(be, partialTick, poseStack, buffers, light, OverlayTexture.NO_OVERLAY);
        poseStack.popPose();
    }
}
