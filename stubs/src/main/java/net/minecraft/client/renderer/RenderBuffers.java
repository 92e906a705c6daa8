// Stand-in for Minecraft 1.21.1: net.minecraft.client.renderer.RenderBuffers (only the members the mod calls).
package net.minecraft.client.renderer;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public class RenderBuffers {
    public MultiBufferSource.BufferSource bufferSource() { return null; }
    protected RenderBuffers() {}
}
