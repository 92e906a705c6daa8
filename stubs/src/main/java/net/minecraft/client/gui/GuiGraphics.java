// Stand-in for Minecraft 1.21.1: net.minecraft.client.gui.GuiGraphics (only the members the mod calls).
package net.minecraft.client.gui;

import com.mojang.blaze3d.pipeline.MainTarget;
import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;
import org.joml.Matrix4f;
import org.joml.Vector3f;

public class GuiGraphics {
    private final Minecraft minecraft;
    private final MainTarget target;
    private final MultiBufferSource.BufferSource bufferSource;
    private final PoseStack pose = new PoseStack();

    public GuiGraphics(Minecraft minecraft, MultiBufferSource.BufferSource bufferSource) {
        this.minecraft = minecraft;
        this.target = (MainTarget) minecraft.getMainRenderTarget();
        this.bufferSource = bufferSource;
    }

    public int guiWidth() { return target.guiWidth; }

    public int guiHeight() { return target.guiHeight; }

    public PoseStack pose() { return pose; }

    public MultiBufferSource.BufferSource bufferSource() { return bufferSource; }

    public void flush() { bufferSource.endBatch(); }

    public void fill(int x1, int y1, int x2, int y2, int color) {
        // Writes straight into the software GUI pixel array at once, through the x and y of the
        // pose transform, instead of queuing vertices for the GPU as Minecraft does; blended
        // pixels always come out fully opaque.
        Matrix4f m = pose.last().pose();
        Vector3f a = m.transformPosition(x1, y1, 0, new Vector3f());
        Vector3f b = m.transformPosition(x2, y2, 0, new Vector3f());
        int minX = Math.max(0, Math.round(Math.min(a.x, b.x))), maxX = Math.min(target.guiWidth, Math.round(Math.max(a.x, b.x)));
        int minY = Math.max(0, Math.round(Math.min(a.y, b.y))), maxY = Math.min(target.guiHeight, Math.round(Math.max(a.y, b.y)));
        int alpha = color >>> 24;
        if (alpha == 0) return;
        for (int y = minY; y < maxY; y++)
            for (int x = minX; x < maxX; x++) {
                int i = y * target.guiWidth + x;
                target.gui[i] = alpha == 255 ? color : blend(target.gui[i], color, alpha);
            }
    }

    private static int blend(int dst, int src, int a) {
        int r = ((src >> 16 & 255) * a + (dst >> 16 & 255) * (255 - a)) / 255;
        int g = ((src >> 8 & 255) * a + (dst >> 8 & 255) * (255 - a)) / 255;
        int b = ((src & 255) * a + (dst & 255) * (255 - a)) / 255;
        return 0xFF000000 | r << 16 | g << 8 | b;
    }

    public void fillGradient(int x1, int y1, int x2, int y2, int colorFrom, int colorTo) {
        for (int y = y1; y < y2; y++) {
            float t = y2 - y1 <= 1 ? 0 : (y - y1) / (float) (y2 - y1 - 1);
            int c = 0;
            for (int s = 0; s < 32; s += 8)
                c |= Math.round((colorFrom >>> s & 255) * (1 - t) + (colorTo >>> s & 255) * t) << s;
            fill(x1, y, x2, y + 1, c);
        }
    }

    public void renderOutline(int x, int y, int width, int height, int color) {
        fill(x, y, x + width, y + 1, color);
        fill(x, y + height - 1, x + width, y + height, color);
        fill(x, y + 1, x + 1, y + height - 1, color);
        fill(x + width - 1, y + 1, x + width, y + height - 1, color);
    }

    public int drawString(Font font, String text, int x, int y, int color) { return drawString(font, text, x, y, color, true); }

    public int drawString(Font font, String text, int x, int y, int color, boolean shadow) {
        // A null text returns x here, where Minecraft returns 0.
        return text == null ? x : font.draw(this, text, x, y, color, shadow) + (shadow ? 1 : 0);
    }

    public int drawString(Font font, Component text, int x, int y, int color) { return drawString(font, text, x, y, color, true); }

    public int drawString(Font font, Component text, int x, int y, int color, boolean shadow) {
        // The component is flattened with getString, so its styles such as colours are dropped,
        // unlike Minecraft, which draws the styled text.
        return drawString(font, text.getString(), x, y, color, shadow);
    }

    public int drawString(Font font, FormattedCharSequence text, int x, int y, int color, boolean shadow) {
        return drawString(font, Font.text(text), x, y, color, shadow);
    }

    public void drawCenteredString(Font font, String text, int x, int y, int color) {
        drawString(font, text, x - font.width(text) / 2, y, color);
    }

    public void drawCenteredString(Font font, Component text, int x, int y, int color) {
        drawCenteredString(font, text.getString(), x, y, color);
    }
}
