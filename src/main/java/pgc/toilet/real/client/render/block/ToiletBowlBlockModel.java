/*
 * Supplies the GeckoLib model, texture and animation locations for the toilet bowl block entity,
 * all under the pgctoilet namespace. Each method ignores its animatable argument, so every bowl
 * uses the same three resources whatever its block state.
 */
package pgc.toilet.real.client.render.block;

import net.minecraft.resources.ResourceLocation;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

import pgc.toilet.real.entity.block.ToiletBowlBlockEntity;

import software.bernie.geckolib.model.GeoModel;

@OnlyIn(Dist.CLIENT)
public class ToiletBowlBlockModel extends GeoModel<ToiletBowlBlockEntity> {
    @Override
    public ResourceLocation getModelResource(ToiletBowlBlockEntity animatable) {
        return ResourceLocation.fromNamespaceAndPath("pgctoilet", "geo/toilet_bowl.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(ToiletBowlBlockEntity animatable) {
        return ResourceLocation.fromNamespaceAndPath("pgctoilet", "textures/block/toilet.png");
    }

    @Override
    public ResourceLocation getAnimationResource(ToiletBowlBlockEntity animatable) {
        return ResourceLocation.fromNamespaceAndPath("pgctoilet", "animations/toilet_bowl.animation.json");
    }
}
