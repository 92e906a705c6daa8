// Stand-in for Minecraft 1.21.1: net.minecraft.client.Screenshot (only the members the mod calls).
package net.minecraft.client;

import com.mojang.blaze3d.pipeline.MainTarget;
import com.mojang.blaze3d.pipeline.RenderTarget;
import com.mojang.blaze3d.platform.NativeImage;

public class Screenshot {
    /**
     * Copies the software GUI buffer instead of reading the GPU framebuffer as Minecraft does.
     */
    public static NativeImage takeScreenshot(RenderTarget target) {
        MainTarget t = (MainTarget) target;
        NativeImage img = new NativeImage(t.width, t.height, false);
        for (int y = 0; y < t.height; y++)
            for (int x = 0; x < t.width; x++)
                img.setPixelRGBA(x, y, t.gui[(y / MainTarget.GUI_SCALE) * t.guiWidth + x / MainTarget.GUI_SCALE]);
        return img;
    }

    private Screenshot() {}
}
