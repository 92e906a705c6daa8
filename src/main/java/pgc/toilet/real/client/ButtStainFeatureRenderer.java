/*
 * Draws stain decals on a player's body model. On each render pass it reads the config and the
 * player's soiled and wet flags through SoiledHolder, then emits up to two flat textured quads in
 * the body part's local space: the poop texture on the +Z side and the pee texture on the -Z side.
 * Size and placement come from fixed pixel constants, scaled and offset by config values, and both
 * quads share one pose that is pushed before drawing and popped after.
 */
package pgc.toilet.real.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

import pgc.toilet.real.config.ModConfig;
import pgc.toilet.real.tracker.SoiledHolder;

/**
 * Renders butt stain for soiled/wet players.
 * Two independent quads: poop on back (+Z), pee on front (-Z).
 */
@OnlyIn(Dist.CLIENT)
public class ButtStainFeatureRenderer extends RenderLayer<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> {
    private static final ResourceLocation POOP_STAIN_TEXTURE =
            ResourceLocation.fromNamespaceAndPath("pgctoilet", "textures/entity/butt_stain.png");
    private static final ResourceLocation PEE_STAIN_TEXTURE =
            ResourceLocation.fromNamespaceAndPath("pgctoilet", "textures/entity/pee_stain.png");

    /**
     * Vertical centre of both quads in model pixels (1/16 block), measured from the body part's
     * pivot; config buttStainOffsetY is added to it.
     */
    private static final float BASE_CENTER_Y = 9.0f;
    private static final float HALF_HEIGHT = 2.0f;
    private static final float POOP_HALF_WIDTH = 3.0f;
    private static final float PEE_HALF_WIDTH = 2.5f;
    /**
     * Distance of each quad from the body's centre plane in model pixels, slightly beyond the ±2
     * faces of the standard 4-pixel-deep body, so the decal sits on the surface rather than inside
     * it.
     */
    private static final float SURFACE_Z = 2.4f;

    public ButtStainFeatureRenderer(RenderLayerParent<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> context) {
        super(context);
    }

    @Override
    public void render(PoseStack matrices, MultiBufferSource vertexConsumers, int light, AbstractClientPlayer entity,
                       float limbAngle, float limbDistance, float tickDelta, float animationProgress, float headYaw, float headPitch) {
        ModConfig cfg = ModConfig.getConfig();
        // Nothing is drawn for a player whose class doesn't implement SoiledHolder, or when the
        // feature is disabled in config.
        if (!(entity instanceof SoiledHolder sh) || !cfg.enableButtStain) return;

        boolean isSoiled = sh.pgctoilet$isSoiled();
        boolean isWet = sh.pgctoilet$isWet();
        if (!isSoiled && !isWet) return;

        float scale = (float) cfg.buttStainScale;
        // Example: with scale 1.5 and no Y offset, top is 9 - 3 = 6 and bottom is 12, so the quad
        // is 6 pixels tall.
        float centerY = BASE_CENTER_Y + (float) cfg.buttStainOffsetY;
        float top = centerY - HALF_HEIGHT * scale;
        float bottom = centerY + HALF_HEIGHT * scale;
        float z = SURFACE_Z + (float) cfg.buttStainOffsetZ;

        matrices.pushPose();
        // Applies the body part's position and rotation, so the quads follow the torso when it
        // bends or turns; every coordinate below is in that part's local pixel space.
        this.getParentModel().body.translateAndRotate(matrices);
        PoseStack.Pose entry = matrices.last();

        if (isSoiled) {
            float hw = POOP_HALF_WIDTH * scale;
            VertexConsumer c = vertexConsumers.getBuffer(RenderType.entityCutoutNoCull(POOP_STAIN_TEXTURE));
            // With x0 = hw, x1 = -hw, z and a normal of +1, the quad faces +Z. The pee quad swaps
            // the x order and negates z and the normal, so its texture reads the same way when
            // seen from -Z.
            quad(c, entry, light, hw, -hw, top, bottom, z, 1.0f);
        }

        if (isWet) {
            float hw = PEE_HALF_WIDTH * scale;
            VertexConsumer c = vertexConsumers.getBuffer(RenderType.entityCutoutNoCull(PEE_STAIN_TEXTURE));
            quad(c, entry, light, -hw, hw, top, bottom, -z, -1.0f);
        }

        // Pops the pose pushed above, so the body transform doesn't carry into later render
        // layers.
        matrices.popPose();
    }

    /** Draw a textured quad in a Z plane with normal (0, 0, nz); coordinates are in model pixels. */
    private static void quad(VertexConsumer c, PoseStack.Pose entry, int light,
                             float x0, float x1, float top, float bottom, float z, float nz) {
        // Corners run top-left, top-right, bottom-right, bottom-left relative to x0 and x1, with v
        // = 1 on the top edge and v = 0 on the bottom edge.
        vertex(c, entry, light, x0, top, z, 0.0f, 1.0f, nz);
        vertex(c, entry, light, x1, top, z, 1.0f, 1.0f, nz);
        vertex(c, entry, light, x1, bottom, z, 1.0f, 0.0f, nz);
        vertex(c, entry, light, x0, bottom, z, 0.0f, 0.0f, nz);
    }

    private static void vertex(VertexConsumer c, PoseStack.Pose entry, int light, float x, float y, float z, float u, float v, float nz) {
        // Dividing by 16 turns model pixels into block units for the pose matrix. Opaque white
        // colour shows the texture unchanged, and the normal is passed through the pose so
        // lighting follows the body's rotation.
        c.addVertex(entry, x / 16.0f, y / 16.0f, z / 16.0f)
         .setColor(255, 255, 255, 255).setUv(u, v).setOverlay(OverlayTexture.NO_OVERLAY)
         .setLight(light).setNormal(entry, 0.0f, 0.0f, nz);
    }
}
