// Stand-in for Minecraft 1.21.1: net.minecraft.client.renderer.RenderBuffers (only the members the mod calls).
package net.minecraft.client.renderer;

public class RenderBuffers {
    private final MultiBufferSource.BufferSource bufferSource = MultiBufferSource.immediate();

    public RenderBuffers() {}

    public MultiBufferSource.BufferSource bufferSource() { return bufferSource; }
}
