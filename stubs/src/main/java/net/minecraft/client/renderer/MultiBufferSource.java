// Stand-in for Minecraft 1.21.1: net.minecraft.client.renderer.MultiBufferSource (only the members the mod calls).
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.VertexConsumer;
import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public interface MultiBufferSource {
    default VertexConsumer getBuffer(RenderType p0) { return null; }
    public static class BufferSource implements MultiBufferSource {
        public void endBatch() {}
        protected BufferSource() {}
    }
}
