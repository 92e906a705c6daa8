// Stand-in for Minecraft 1.21.1: net.minecraft.client.renderer.entity.EntityRenderDispatcher (only the members the mod calls).
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.client.Camera;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.client.resources.PlayerSkin;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;

public class EntityRenderDispatcher {
    public final Map<EntityType<?>, EntityRenderer<?>> renderers = new HashMap<>();
    public final Map<PlayerSkin.Model, PlayerRenderer> playerRenderers = new HashMap<>();
    public Camera camera;

    public EntityRenderDispatcher() {}

    @SuppressWarnings("unchecked")
    public <T extends Entity> EntityRenderer<? super T> getRenderer(T entity) {
        // Every client player gets the wide-arm renderer in this stub; the game picks wide or slim
        // from the player's skin.
        if (entity instanceof AbstractClientPlayer)
            return (EntityRenderer<? super T>) playerRenderers.get(PlayerSkin.Model.WIDE);
        return (EntityRenderer<? super T>) renderers.get(entity.getType());
    }

    public <E extends Entity> void render(E entity, double x, double y, double z, float yaw, float partialTick, PoseStack poseStack, MultiBufferSource buffers, int light) {
        EntityRenderer<? super E> r = getRenderer(entity);
        if (r == null) return;
        poseStack.pushPose();
        poseStack.translate(x, y, z);
        r.render(entity, yaw, partialTick, poseStack, buffers, light);
        poseStack.popPose();
    }
}
