// Stand-in for Minecraft 1.21.1: net.minecraft.client.model.HumanoidModel (only the members the mod calls).
package net.minecraft.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import java.util.List;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.LivingEntity;

public class HumanoidModel<T extends LivingEntity> extends EntityModel<T> {
    public final ModelPart head = new ModelPart(0, 0, 0, -4, -8, -4, 8, 8, 8);
    public final ModelPart hat = new ModelPart(0, 0, 0, -4.5f, -8.5f, -4.5f, 9, 9, 9);
    public final ModelPart body = new ModelPart(0, 0, 0, -4, 0, -2, 8, 12, 4);
    public final ModelPart rightArm;
    public final ModelPart leftArm;
    public final ModelPart rightLeg = new ModelPart(-1.9f, 12, 0, -2, 0, -2, 4, 12, 4);
    public final ModelPart leftLeg = new ModelPart(1.9f, 12, 0, -2, 0, -2, 4, 12, 4);
    public boolean crouching;

    public HumanoidModel() { this(4); }

    /**
     * Parts here are fixed single boxes built in code, while Minecraft's HumanoidModel takes them
     * from a baked ModelPart tree.
     */
    protected HumanoidModel(float armWidth) {
        rightArm = new ModelPart(-5, 2, 0, 1 - armWidth, -2, -2, armWidth, 12, 4);
        leftArm = new ModelPart(5, 2, 0, -1, -2, -2, armWidth, 12, 4);
    }

    protected List<ModelPart> parts() { return List.of(head, hat, body, rightArm, leftArm, rightLeg, leftLeg); }

    public void setupAnim(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        head.yRot = netHeadYaw * ((float) Math.PI / 180f);
        head.xRot = headPitch * ((float) Math.PI / 180f);
        body.yRot = 0;
        float swing = (float) Math.cos(limbSwing * 0.6662f);
        rightArm.setRotation(-swing * limbSwingAmount, 0, 0);
        leftArm.setRotation(swing * limbSwingAmount, 0, 0);
        rightLeg.setRotation(swing * 1.4f * limbSwingAmount, 0, 0);
        leftLeg.setRotation(-swing * 1.4f * limbSwingAmount, 0, 0);
        if (riding) {
            rightArm.xRot -= (float) Math.PI / 5f;
            leftArm.xRot -= (float) Math.PI / 5f;
            rightLeg.setRotation(-1.4137167f, (float) Math.PI / 10f, 0.07853982f);
            leftLeg.setRotation(-1.4137167f, -(float) Math.PI / 10f, -0.07853982f);
        }
        float idle = (float) Math.sin(ageInTicks * 0.067f) * 0.05f;
        rightArm.zRot += (float) Math.cos(ageInTicks * 0.09f) * 0.05f + 0.05f;
        leftArm.zRot -= (float) Math.cos(ageInTicks * 0.09f) * 0.05f + 0.05f;
        rightArm.xRot += idle;
        leftArm.xRot -= idle;
        // Crouching here only tilts the body forward, while Minecraft's HumanoidModel also bends
        // the arms and moves the head, body, arms and legs down or forward.
        body.xRot = crouching ? 0.5f : 0;
        hat.copyFrom(head);
    }

    public void renderToBuffer(PoseStack poseStack, VertexConsumer buffer, int light, int overlay, int color) {
        for (ModelPart p : parts()) p.render(poseStack, buffer, light, overlay, color);
    }
}
