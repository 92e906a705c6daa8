// Stand-in for Minecraft 1.21.1 (Blaze3D): com.mojang.blaze3d.platform.NativeImage (only the members the mod calls).
package com.mojang.blaze3d.platform;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.file.Path;
import javax.imageio.ImageIO;

public final class NativeImage implements AutoCloseable {
    private final int width;
    private final int height;
    private final int[] pixels;

    /**
     * clear is ignored; pixels always start zeroed.
     */
    public NativeImage(int width, int height, boolean clear) {
        this.width = width;
        this.height = height;
        this.pixels = new int[width * height];
    }

    public int getWidth() { return width; }

    public int getHeight() { return height; }

    public void setPixelRGBA(int x, int y, int argb) { pixels[y * width + x] = argb; }

    public void writeToFile(File file) throws IOException { writeToFile(file.toPath()); }

    public void writeToFile(Path path) throws IOException {
        BufferedImage img = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        img.setRGB(0, 0, width, height, pixels, 0, width);
        if (path.getParent() != null) java.nio.file.Files.createDirectories(path.getParent());
        ImageIO.write(img, "png", path.toFile());
    }

    /**
     * Does nothing here; Minecraft's NativeImage frees its native pixel memory when closed.
     */
    public void close() {}
}
