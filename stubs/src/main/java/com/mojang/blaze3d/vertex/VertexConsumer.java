// Stand-in for Minecraft 1.21.1 (Blaze3D): com.mojang.blaze3d.vertex.VertexConsumer (only the members the mod calls).
package com.mojang.blaze3d.vertex;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public interface VertexConsumer {
    default VertexConsumer addVertex(float p0, float p1, float p2) { return null; }
    default VertexConsumer setColor(int p0, int p1, int p2, int p3) { return null; }
    default VertexConsumer setNormal(float p0, float p1, float p2) { return null; }
    default VertexConsumer setUv(float p0, float p1) { return null; }
    default VertexConsumer setUv1(int p0, int p1) { return null; }
    default VertexConsumer setUv2(int p0, int p1) { return null; }
    default VertexConsumer addVertex(PoseStack.Pose p0, float p1, float p2, float p3) { return null; }
    default VertexConsumer setLight(int p0) { return null; }
    default VertexConsumer setNormal(PoseStack.Pose p0, float p1, float p2, float p3) { return null; }
    default VertexConsumer setOverlay(int p0) { return null; }
}
