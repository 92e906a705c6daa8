// Stand-in for Minecraft 1.21.1 (Blaze3D): com.mojang.blaze3d.vertex.PoseStack (only the members the mod calls).
package com.mojang.blaze3d.vertex;

import org.joml.Quaternionf;
import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public class PoseStack {
    public Pose last() { return null; }
    public void mulPose(Quaternionf p0) {}
    public void popPose() {}
    public void pushPose() {}
    public void scale(float p0, float p1, float p2) {}
    public void translate(double p0, double p1, double p2) {}
    public void translate(float p0, float p1, float p2) {}
    protected PoseStack() {}
    public static final class Pose {
        protected Pose() {}
    }
}
