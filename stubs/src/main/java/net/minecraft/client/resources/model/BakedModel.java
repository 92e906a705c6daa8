// Stand-in for Minecraft 1.21.1: net.minecraft.client.resources.model.BakedModel (a block's model: a unit cube with one sprite).
package net.minecraft.client.resources.model;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;

public interface BakedModel {
    TextureAtlasSprite getParticleIcon();
}
