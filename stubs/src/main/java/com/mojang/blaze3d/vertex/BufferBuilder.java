// Stand-in for Minecraft 1.21.1: com.mojang.blaze3d.vertex.BufferBuilder (collects vertices into a plain float buffer; nothing is drawn).
package com.mojang.blaze3d.vertex;

import java.util.Arrays;

public class BufferBuilder implements VertexConsumer {
    /** Per vertex: x, y, z, colour (ARGB as float bits), u, v, overlay, light (int bits), nx, ny, nz. */
    public static final int STRIDE = 11;
    private float[] data = new float[STRIDE * 64];
    private int vertices;

    private int at(int field) { return (vertices - 1) * STRIDE + field; }

    public VertexConsumer addVertex(float x, float y, float z) {
        if (++vertices * STRIDE > data.length) data = Arrays.copyOf(data, data.length * 2);
        int i = at(0);
        data[i] = x; data[i + 1] = y; data[i + 2] = z;
        data[i + 3] = Float.intBitsToFloat(-1);
        return this;
    }

    public VertexConsumer setColor(int r, int g, int b, int a) {
        data[at(3)] = Float.intBitsToFloat(a << 24 | r << 16 | g << 8 | b);
        return this;
    }

    public VertexConsumer setUv(float u, float v) { data[at(4)] = u; data[at(5)] = v; return this; }

    public VertexConsumer setUv1(int u, int v) { data[at(6)] = Float.intBitsToFloat(u | v << 16); return this; }

    public VertexConsumer setUv2(int u, int v) { data[at(7)] = Float.intBitsToFloat(u | v << 16); return this; }

    public VertexConsumer setNormal(float x, float y, float z) {
        int i = at(8);
        data[i] = x; data[i + 1] = y; data[i + 2] = z;
        return this;
    }

    public int vertexCount() { return vertices; }

    public float[] data() { return Arrays.copyOf(data, vertices * STRIDE); }

    public void clear() { vertices = 0; }
}
