// Stand-in for Minecraft 1.21.1 (Blaze3D): com.mojang.blaze3d.pipeline.RenderTarget (only the members the mod calls).
package com.mojang.blaze3d.pipeline;

public abstract class RenderTarget {
    public int width;
    public int height;
    public int viewWidth;
    public int viewHeight;

    protected RenderTarget() {}
}
