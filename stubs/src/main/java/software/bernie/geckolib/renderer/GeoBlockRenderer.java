// Stand-in for GeckoLib: software.bernie.geckolib.renderer.GeoBlockRenderer (only the members the mod calls).
package software.bernie.geckolib.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.model.GeoModel;

public class GeoBlockRenderer<T extends BlockEntity & GeoAnimatable> implements BlockEntityRenderer<T> {
    protected final GeoModel<T> model;
    protected T animatable;

    public GeoBlockRenderer(GeoModel<T> model) { this.model = model; }

    public GeoModel<T> getGeoModel() { return model; }

    public T getAnimatable() { return animatable; }

    public ResourceLocation getTextureLocation(T animatable) { return model.getTextureResource(animatable); }

    public RenderType getRenderType(T animatable, ResourceLocation texture, MultiBufferSource bufferSource, float partialTick) {
        return RenderType.entityCutoutNoCull(texture);
    }

    public void render(T animatable, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, int packedOverlay) {
        this.animatable = animatable;
        BakedGeoModel baked = model.getBakedModel(model.getModelResource(animatable));
        RenderType renderType = getRenderType(animatable, getTextureLocation(animatable), bufferSource, partialTick);
        model.handleAnimations(animatable, animatable.getBlockPos().hashCode(), new AnimationState<>(animatable, 0, 0, partialTick, false));
        poseStack.pushPose();
        poseStack.translate(0.5, 0, 0.5);
        rotateBlock(getFacing(animatable), poseStack);
        actuallyRender(poseStack, animatable, baked, renderType, bufferSource, bufferSource.getBuffer(renderType), false, partialTick, packedLight, packedOverlay, -1);
        poseStack.popPose();
    }

    protected Direction getFacing(T animatable) {
        // Only HORIZONTAL_FACING is read here, whereas GeckoLib also checks the full FACING
        // property before falling back to NORTH.
        BlockState state = animatable.getBlockState();
        return state.hasProperty(BlockStateProperties.HORIZONTAL_FACING) ? state.getValue(BlockStateProperties.HORIZONTAL_FACING) : Direction.NORTH;
    }

    protected void rotateBlock(Direction facing, PoseStack poseStack) {
        // UP and DOWN fall to the default case and are not turned, whereas GeckoLib tilts the
        // model 90 degrees about the X axis for those two.
        float deg = switch (facing) {
            case SOUTH -> 180;
            case WEST -> 90;
            case EAST -> 270;
            default -> 0;
        };
        if (deg != 0) poseStack.mulPose(Axis.YP.rotationDegrees(deg));
    }

    public void actuallyRender(PoseStack poseStack, T animatable, BakedGeoModel model, RenderType renderType, MultiBufferSource bufferSource, VertexConsumer buffer, boolean isReRender, float partialTick, int packedLight, int packedOverlay, int colour) {
        // No render layers run after the bones here, unlike GeckoLib, which applies every added
        // GeoRenderLayer.
        for (GeoBone bone : model.topLevelBones())
            renderRecursively(poseStack, animatable, bone, renderType, bufferSource, buffer, isReRender, partialTick, packedLight, packedOverlay, colour);
    }

    public void renderRecursively(PoseStack poseStack, T animatable, GeoBone bone, RenderType renderType, MultiBufferSource bufferSource, VertexConsumer buffer, boolean isReRender, float partialTick, int packedLight, int packedOverlay, int colour) {
        poseStack.pushPose();
        poseStack.translate(bone.getPivotX() / 16f, bone.getPivotY() / 16f, bone.getPivotZ() / 16f);
        if (bone.getRotX() != 0 || bone.getRotY() != 0 || bone.getRotZ() != 0)
            poseStack.mulPose(new org.joml.Quaternionf().rotationZYX(bone.getRotZ(), bone.getRotY(), bone.getRotX()));
        poseStack.translate(-bone.getPivotX() / 16f, -bone.getPivotY() / 16f, -bone.getPivotZ() / 16f);
        if (!bone.isHidden())
            for (float[] c : bone.getCubes())
                ModelPart.emitBox(poseStack.last(), buffer, c[0] / 16f, c[1] / 16f, c[2] / 16f, (c[0] + c[3]) / 16f, (c[1] + c[4]) / 16f, (c[2] + c[5]) / 16f, packedLight, packedOverlay, colour);
        for (GeoBone child : bone.getChildBones())
            renderRecursively(poseStack, animatable, child, renderType, bufferSource, buffer, isReRender, partialTick, packedLight, packedOverlay, colour);
        poseStack.popPose();
    }
}
