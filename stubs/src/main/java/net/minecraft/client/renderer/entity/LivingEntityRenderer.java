// Stand-in for Minecraft 1.21.1: net.minecraft.client.renderer.entity.LivingEntityRenderer (only the members the mod calls).
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.entity.LivingEntity;

public abstract class LivingEntityRenderer<T extends LivingEntity, M extends EntityModel<T>> extends EntityRenderer<T> implements RenderLayerParent<T, M> {
    protected M model;
    protected final List<RenderLayer<T, M>> layers = new ArrayList<>();

    public LivingEntityRenderer(EntityRendererProvider.Context context, M model, float shadowRadius) {
        super(context);
        this.model = model;
        this.shadowRadius = shadowRadius;
    }

    public final boolean addLayer(RenderLayer<T, M> layer) { return layers.add(layer); }

    public M getModel() { return model; }

    public void render(T entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
        poseStack.pushPose();
        model.riding = entity.isPassenger();
        poseStack.mulPose(Axis.YP.rotationDegrees(180f - entityYaw));
        poseStack.scale(-1, -1, 1);
        poseStack.translate(0, -1.501f, 0);
        float age = entity.tickCount + partialTick;
        float headPitch = entity.getXRot();
        // Limb swing and head yaw stay zero and no hurt tint is drawn; Minecraft interpolates body
        // and head turn and limb motion.
        model.setupAnim(entity, 0, 0, age, 0, headPitch);
        model.renderToBuffer(poseStack, bufferSource.getBuffer(RenderType.entityCutoutNoCull(getTextureLocation(entity))), packedLight, OverlayTexture.NO_OVERLAY, -1);
        if (!entity.isSpectator())
            for (RenderLayer<T, M> layer : layers)
                layer.render(poseStack, bufferSource, packedLight, entity, 0, 0, partialTick, age, 0, headPitch);
        poseStack.popPose();
    }
}
