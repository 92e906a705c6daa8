// Stand-in for Minecraft 1.21.1: net.minecraft.client.renderer.MultiBufferSource (only the members the mod calls).
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.VertexConsumer;
import java.util.LinkedHashMap;
import java.util.Map;

public interface MultiBufferSource {
    VertexConsumer getBuffer(RenderType type);

    static BufferSource immediate() { return new BufferSource(); }

    public static class BufferSource implements MultiBufferSource {
        private final Map<RenderType, BufferBuilder> buffers = new LinkedHashMap<>();
        /** The vertices (BufferBuilder's layout) per render type handed over by endBatch since the frame began: what the frame drew. */
        private final Map<RenderType, float[]> drawn = new LinkedHashMap<>();

        protected BufferSource() {}

        public VertexConsumer getBuffer(RenderType type) {
            return buffers.computeIfAbsent(type, t -> new BufferBuilder());
        }

        public void endBatch(RenderType type) {
            BufferBuilder b = buffers.get(type);
            if (b != null && b.vertexCount() > 0) {
                float[] d = b.data(), old = drawn.get(type);
                if (old != null) {
                    float[] all = java.util.Arrays.copyOf(old, old.length + d.length);
                    System.arraycopy(d, 0, all, old.length, d.length);
                    d = all;
                }
                // Keeps the vertices in memory to inspect later instead of drawing them, which is
                // what the game's endBatch does.
                drawn.put(type, d);
                b.clear();
            }
        }

        public void endBatch() {
            for (RenderType t : buffers.keySet()) endBatch(t);
        }

        public Map<RenderType, float[]> drawn() { return drawn; }
    }
}
