// Stand-in for Minecraft 1.21.1: net.minecraft.client.renderer.texture.OverlayTexture (only the members the mod calls).
package net.minecraft.client.renderer.texture;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public class OverlayTexture {
    public static final int NO_OVERLAY = 0;
    protected OverlayTexture() {}
}
