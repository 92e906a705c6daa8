// Stand-in for Minecraft 1.21.1 (Blaze3D): com.mojang.blaze3d.pipeline.RenderTarget (only the members the mod calls).
package com.mojang.blaze3d.pipeline;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public abstract class RenderTarget {
    protected RenderTarget() {}
}
