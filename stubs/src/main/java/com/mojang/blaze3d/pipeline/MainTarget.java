// Stand-in for Minecraft 1.21.1: com.mojang.blaze3d.pipeline.MainTarget (the window's frame; keeps the GUI image at GUI scale 2).
package com.mojang.blaze3d.pipeline;

public class MainTarget extends RenderTarget {
    public static final int GUI_SCALE = 2;
    public final int guiWidth;
    public final int guiHeight;
    /** ARGB pixels of the GUI, guiWidth x guiHeight, painted by GuiGraphics. */
    public final int[] gui;

    public MainTarget(int width, int height) {
        this.width = this.viewWidth = width;
        this.height = this.viewHeight = height;
        this.guiWidth = (width + GUI_SCALE - 1) / GUI_SCALE;
        this.guiHeight = (height + GUI_SCALE - 1) / GUI_SCALE;
        this.gui = new int[guiWidth * guiHeight];
    }
}
