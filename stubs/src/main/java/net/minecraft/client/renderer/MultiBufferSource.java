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
        /** Vertices per render type handed over by the last endBatch (what a frame drew). */
        private final Map<RenderType, Integer> drawn = new LinkedHashMap<>();

        protected BufferSource() {}

        public VertexConsumer getBuffer(RenderType type) {
            return buffers.computeIfAbsent(type, t -> new BufferBuilder());
        }

        public void endBatch(RenderType type) {
            BufferBuilder b = buffers.get(type);
            if (b != null && b.vertexCount() > 0) {
                drawn.merge(type, b.vertexCount(), Integer::sum);
                b.clear();
            }
        }

        public void endBatch() {
            for (RenderType t : buffers.keySet()) endBatch(t);
        }

        public Map<RenderType, Integer> drawn() { return drawn; }
    }
}
