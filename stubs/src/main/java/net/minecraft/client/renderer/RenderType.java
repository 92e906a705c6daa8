// Stand-in for Minecraft 1.21.1: net.minecraft.client.renderer.RenderType (only the members the mod calls).
package net.minecraft.client.renderer;

import net.minecraft.resources.ResourceLocation;
import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public abstract class RenderType {
    public static RenderType cutout() { return null; }
    public static RenderType entityCutoutNoCull(ResourceLocation p0) { return null; }
    public static RenderType entityTranslucent(ResourceLocation p0) { return null; }
    public static RenderType translucent() { return null; }
    protected RenderType() {}
}
