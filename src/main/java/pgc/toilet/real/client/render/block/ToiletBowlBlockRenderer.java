/*
 * Draws the toilet bowl block entity through GeckoLib and adds overlays on top. actuallyRender
 * draws nothing for the upper half of the two-block bowl. For the lower half it renders the model,
 * and when the block is clogged it also draws a scaled poop block inside the bowl that bobs while
 * a player plunges this position. renderRecursively chooses a render type and colour for each
 * bone. The bb_main bone is drawn translucent with a tint blended from blue toward a dirt colour
 * by DIRTY_LEVEL. Every other bone uses either the camo block's sprite through CamoVertexConsumer
 * or the toilet texture.
 */
package pgc.toilet.real.client.render.block;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

import pgc.toilet.real.ToiletReal;
import pgc.toilet.real.block.ToiletBowlBlock;
import pgc.toilet.real.config.ModConfig;
import pgc.toilet.real.entity.block.ToiletBowlBlockEntity;
import pgc.toilet.real.tracker.SoiledHolder;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.renderer.GeoBlockRenderer;

@OnlyIn(Dist.CLIENT)
public class ToiletBowlBlockRenderer extends GeoBlockRenderer<ToiletBowlBlockEntity> {

    /**
     * Water texture for the bb_main bone, bound with a translucent render type so its alpha
     * blends.
     */
    private static final ResourceLocation WATER_TEX = ResourceLocation.fromNamespaceAndPath("pgctoilet", "textures/block/toilet_water.png");
    private static final ResourceLocation TOILET_TEX = ResourceLocation.fromNamespaceAndPath("pgctoilet", "textures/block/toilet.png");

    public ToiletBowlBlockRenderer() {
        super(new ToiletBowlBlockModel());
    }

    @Override
    public void actuallyRender(PoseStack poseStack, ToiletBowlBlockEntity animatable, BakedGeoModel model, RenderType renderType, MultiBufferSource bufferSource, VertexConsumer buffer, boolean isReRender, float partialTick, int packedLight, int packedOverlay, int color) {
        // When the state is the upper half, the method returns before anything is drawn, so the
        // model appears only at the lower position.
        if (animatable != null && animatable.getBlockState().hasProperty(ToiletBowlBlock.HALF) && 
            animatable.getBlockState().getValue(ToiletBowlBlock.HALF) == DoubleBlockHalf.UPPER) {
            return;
        }
        super.actuallyRender(poseStack, animatable, model, renderType, bufferSource, buffer, isReRender, partialTick, packedLight, packedOverlay, color);

        // The block entity's cached state is preferred; if it lacks CLOGGED, the level's current
        // state at this position is read instead.
        BlockState state = null;
        if (animatable != null) {
            state = animatable.getBlockState();
            if ((state == null || !state.hasProperty(ToiletBowlBlock.CLOGGED)) && animatable.hasLevel()) {
                state = animatable.getLevel().getBlockState(animatable.getBlockPos());
            }
        }
        // state can only be non-null when animatable is non-null, so animatable is safe to
        // dereference inside this branch.
        if (state != null && state.hasProperty(ToiletBowlBlock.CLOGGED) && state.getValue(ToiletBowlBlock.CLOGGED)) {
            ModConfig cfg = ModConfig.getConfig();
            float scale = (float) cfg.cloggedPoopScale;

            // Water-bounce driven by a player's active plunger stroke on this toilet.
            float bobY = 0f, squishY = 1f;
            // The bob and squish defaults of 0 and 1 leave the block still unless a player
            // matches.
            if (animatable.hasLevel()) {
                for (Player p : animatable.getLevel().players()) {
                    if (p.isUsingItem() && p.getUseItem().is(ToiletReal.PLUNGER) && p instanceof SoiledHolder sh) {
                        BlockPos target = sh.pgctoilet$getPlungerTarget();
                        if (target != null && target.equals(animatable.getBlockPos())) {
                            // The phase advances 1.8 radians per tick, so one cycle lasts about
                            // 3.5 ticks (2π/1.8). When wave is 1 the block rises 0.04 and flattens
                            // to 0.88 of its height; when wave is -1 it sinks 0.04 and stretches
                            // to 1.12.
                            float wave = (float) Math.sin((p.tickCount + partialTick) * 1.8f);
                            bobY = wave * 0.04f;
                            squishY = 1f - wave * 0.12f;
                            // Only the first matching player drives the bounce.
                            break;
                        }
                    }
                }
            }

            poseStack.pushPose();
            // The base offset (0, 0.42, -0.31) is added to the config offsets; with the default Y
            // offset of 0.17 the base sits 0.59 up.
            poseStack.translate(cfg.cloggedPoopOffsetX, 0.42 + cfg.cloggedPoopOffsetY + bobY, -0.31 + cfg.cloggedPoopOffsetZ);

            if (cfg.cloggedPoopRotation != 0.0) {
                poseStack.mulPose(Axis.YP.rotationDegrees((float) cfg.cloggedPoopRotation));
            }
            // Only the vertical scale takes the squish factor, so the block pulses in height while
            // its footprint stays fixed.
            poseStack.scale(scale, scale * squishY, scale);
            // renderSingleBlock draws a unit cube from its corner, so after scaling this recentres
            // it on X and Z around the translated point. The rotation above therefore turns the
            // block about its own centre, and the block grows upward from its bottom face.
            poseStack.translate(-0.5, 0.0, -0.5);

            BlockRenderDispatcher blockRenderer = Minecraft.getInstance().getBlockRenderer();
            blockRenderer.renderSingleBlock(
                    ToiletReal.POOP_BLOCK.defaultBlockState(),
                    poseStack,
                    bufferSource,
                    packedLight,
                    packedOverlay
            );
            // Pairs with pushPose so these transforms do not leak into later draws on the same
            // stack.
            poseStack.popPose();
        }
    }

    @Override
    public void renderRecursively(PoseStack poseStack, ToiletBowlBlockEntity animatable, GeoBone bone, RenderType renderType,
                                  MultiBufferSource bufferSource, VertexConsumer buffer,
                                  boolean isReRender, float partialTick, int packedLight, int packedOverlay, int color) {

        // The bb_main bone gets its own translucent buffer; a null animatable falls through to
        // clean water.
        if (bone.getName().equals("bb_main")) {
            renderType = RenderType.entityTranslucent(WATER_TEX);
            buffer = bufferSource.getBuffer(renderType);

            int level = animatable != null ? animatable.getBlockState().getValue(ToiletBowlBlock.DIRTY_LEVEL) : 0;
            int r, g, b;
            if (level > 0 && animatable != null) {
                int type = animatable.getBlockState().getValue(ToiletBowlBlock.DIRTY_TYPE);
                // DIRTY_TYPE 1 blends toward (255, 204, 0), and any other value blends toward (74,
                // 45, 0).
                int tr = type == 1 ? 255 : 74;
                int tg = type == 1 ? 204 : 45;
                int tb = type == 1 ? 0   : 0;
                
                if (level == 4) {
                    r = tr; g = tg; b = tb;
                } else {
                    // Levels 1 to 3 interpolate linearly from clean blue (68, 136, 255) in
                    // quarters, using Java integer division, which truncates toward zero. For
                    // example, level 2 toward type 1 gives r = 68 + 374/4 = 161, g = 136 + 136/4 =
                    // 170 and b = 255 - 510/4 = 128.
                    r = 68 + (tr - 68) * level / 4;
                    g = 136 + (tg - 136) * level / 4;
                    b = 255 + (tb - 255) * level / 4;
                }
            } else {
                r = 68; g = 136; b = 255;
            }
            // Packs the colour as opaque ARGB, with each channel masked to one byte.
            color = 0xFF000000 | ((r & 0xFF) << 16) | ((g & 0xFF) << 8) | (b & 0xFF);
        } else {
            // Camouflaged: dress every non-water bone in the texture of the camo block.
            TextureAtlasSprite camo = camoSprite(animatable);
            if (camo != null) {
                // Camo sprites live on the block atlas, so the render type binds the whole atlas
                // and the wrapper rescales the bone's UVs into the sprite's region.
                renderType = RenderType.entityCutoutNoCull(InventoryMenu.BLOCK_ATLAS);
                buffer = new CamoVertexConsumer(bufferSource.getBuffer(renderType), camo);
            } else {
                renderType = RenderType.entityCutoutNoCull(TOILET_TEX);
                buffer = bufferSource.getBuffer(renderType);
            }
        }

        super.renderRecursively(poseStack, animatable, bone, renderType, bufferSource, buffer, isReRender, partialTick, packedLight, packedOverlay, color);
    }

    /**
     * Takes the particle icon of the camo block's baked model as a single texture for every face.
     * It returns null when there is no entity or no camo.
     */
    private static TextureAtlasSprite camoSprite(ToiletBowlBlockEntity animatable) {
        if (animatable == null) return null;
        BlockState camo = animatable.getCamo();
        if (camo == null) return null;
        return Minecraft.getInstance().getBlockRenderer().getBlockModel(camo).getParticleIcon();
    }

    /**
     * Re-maps a vertex consumer's 0..1 UVs onto a block atlas sprite slice.
     */
    private record CamoVertexConsumer(VertexConsumer delegate, TextureAtlasSprite sprite) implements VertexConsumer {
        @Override
        public VertexConsumer addVertex(float x, float y, float z) {
            // Every method returns this rather than the delegate, so chained vertex calls keep
            // passing through the UV remap.
            delegate.addVertex(x, y, z);
            return this;
        }

        @Override
        public VertexConsumer setColor(int red, int green, int blue, int alpha) {
            delegate.setColor(red, green, blue, alpha);
            return this;
        }

        @Override
        public VertexConsumer setUv(float u, float v) {
            // This is the only call that alters data: getU and getV map a 0..1 coordinate into the
            // sprite's atlas range, so u = 0.5 lands at the sprite's horizontal midpoint.
            delegate.setUv(sprite.getU(u), sprite.getV(v));
            return this;
        }

        @Override
        public VertexConsumer setUv1(int u, int v) {
            delegate.setUv1(u, v);
            return this;
        }

        @Override
        public VertexConsumer setUv2(int u, int v) {
            delegate.setUv2(u, v);
            return this;
        }

        @Override
        public VertexConsumer setNormal(float normalX, float normalY, float normalZ) {
            delegate.setNormal(normalX, normalY, normalZ);
            return this;
        }
    }
}
