// Stand-in for Minecraft 1.21.1: net.minecraft.client.renderer.texture.TextureAtlasSprite (only the members the mod calls).
package net.minecraft.client.renderer.texture;

import net.minecraft.resources.ResourceLocation;

public class TextureAtlasSprite {
    private final ResourceLocation atlas;
    private final ResourceLocation name;
    private final float u0, v0, u1, v1;

    public TextureAtlasSprite(ResourceLocation atlas, ResourceLocation name, float u0, float v0, float u1, float v1) {
        this.atlas = atlas;
        this.name = name;
        this.u0 = u0; this.v0 = v0; this.u1 = u1; this.v1 = v1;
    }

    public ResourceLocation atlasLocation() { return atlas; }

    /**
     * Returns the sprite's name as a ResourceLocation, whereas Minecraft's contents() returns a
     * SpriteContents object.
     */
    public ResourceLocation contents() { return name; }

    public float getU(float u) { return u0 + (u1 - u0) * u; }

    public float getV(float v) { return v0 + (v1 - v0) * v; }

    public String toString() { return "Sprite{" + name + "}"; }
}
