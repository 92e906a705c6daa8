// Stand-in for Minecraft 1.21.1: com.mojang.blaze3d.pipeline.RenderTarget (a frame's size).
package com.mojang.blaze3d.pipeline;

public abstract class RenderTarget {
    public int width;
    public int height;
    public int viewWidth;
    public int viewHeight;

    protected RenderTarget() {}
}
