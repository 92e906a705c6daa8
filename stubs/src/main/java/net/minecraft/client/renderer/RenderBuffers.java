// Stand-in for Minecraft 1.21.1: net.minecraft.client.renderer.RenderBuffers (the frame's buffer source).
package net.minecraft.client.renderer;

public class RenderBuffers {
    private final MultiBufferSource.BufferSource bufferSource = MultiBufferSource.immediate();

    public RenderBuffers() {}

    public MultiBufferSource.BufferSource bufferSource() { return bufferSource; }
}
