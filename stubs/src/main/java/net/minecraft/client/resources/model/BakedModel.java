// Stand-in for Minecraft 1.21.1: net.minecraft.client.resources.model.BakedModel (only the members the mod calls).
package net.minecraft.client.resources.model;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;

public interface BakedModel {
    TextureAtlasSprite getParticleIcon();
}
