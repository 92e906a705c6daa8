// Stand-in for Minecraft 1.21.1: net.minecraft.client.renderer.RenderType (only the members the mod calls).
package net.minecraft.client.renderer;

import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import net.minecraft.resources.ResourceLocation;

/**
 * Holds only a name and a texture, unlike Minecraft's RenderType, which also carries the vertex
 * format, draw mode and render state used for drawing.
 */
public abstract class RenderType {
    private static final Map<String, RenderType> TYPES = new ConcurrentHashMap<>();
    private final String name;
    private final ResourceLocation texture;

    protected RenderType(String name, ResourceLocation texture) {
        this.name = name;
        this.texture = texture;
    }

    private static RenderType of(String name, ResourceLocation texture) {
        return TYPES.computeIfAbsent(name + "(" + texture + ")", k -> new RenderType(name, texture) {});
    }

    public static RenderType solid() { return of("solid", null); }

    public static RenderType cutout() { return of("cutout", null); }

    public static RenderType translucent() { return of("translucent", null); }

    public static RenderType entityCutoutNoCull(ResourceLocation texture) { return of("entity_cutout_no_cull", texture); }

    public static RenderType entityTranslucent(ResourceLocation texture) { return of("entity_translucent", texture); }

    public ResourceLocation texture() { return texture; }

    public String toString() { return name + (texture == null ? "" : "(" + texture + ")"); }
}
