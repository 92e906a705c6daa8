// Stand-in for Minecraft 1.21.1: net.minecraft.client.model.PlayerModel (only the members the mod calls).
package net.minecraft.client.model;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.LivingEntity;

public class PlayerModel<T extends LivingEntity> extends HumanoidModel<T> {
    public final ModelPart leftSleeve;
    public final ModelPart rightSleeve;
    public final ModelPart leftPants = new ModelPart(1.9f, 12, 0, -2.25f, -0.25f, -2.25f, 4.5f, 12.5f, 4.5f);
    public final ModelPart rightPants = new ModelPart(-1.9f, 12, 0, -2.25f, -0.25f, -2.25f, 4.5f, 12.5f, 4.5f);
    public final ModelPart jacket = new ModelPart(0, 0, 0, -4.25f, -0.25f, -2.25f, 8.5f, 12.5f, 4.5f);
    private final boolean slim;

    /**
     * Unlike Minecraft's PlayerModel, which takes a baked ModelPart root, this builds sleeves from
     * the slim flag alone and has no cloak or ear parts.
     */
    public PlayerModel(boolean slim) {
        super(slim ? 3 : 4);
        this.slim = slim;
        float w = slim ? 3.5f : 4.5f;
        rightSleeve = new ModelPart(-5, 2, 0, 0.75f - w, -2.25f, -2.25f, w, 12.5f, 4.5f);
        leftSleeve = new ModelPart(5, 2, 0, -1.25f, -2.25f, -2.25f, w, 12.5f, 4.5f);
    }

    public boolean isSlim() { return slim; }

    protected List<ModelPart> parts() {
        List<ModelPart> l = new ArrayList<>(super.parts());
        l.addAll(List.of(leftSleeve, rightSleeve, leftPants, rightPants, jacket));
        return l;
    }

    public void setupAnim(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        super.setupAnim(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
        leftPants.copyFrom(leftLeg);
        rightPants.copyFrom(rightLeg);
        leftSleeve.copyFrom(leftArm);
        rightSleeve.copyFrom(rightArm);
        jacket.copyFrom(body);
    }
}
