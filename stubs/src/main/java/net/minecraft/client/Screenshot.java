// Stand-in for Minecraft 1.21.1: net.minecraft.client.Screenshot (only the members the mod calls).
package net.minecraft.client;

import com.mojang.blaze3d.pipeline.RenderTarget;
import com.mojang.blaze3d.platform.NativeImage;
import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public class Screenshot {
    public static NativeImage takeScreenshot(RenderTarget p0) { return null; }
    protected Screenshot() {}
}
