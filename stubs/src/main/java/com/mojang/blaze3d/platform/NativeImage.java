// Stand-in for Minecraft 1.21.1 (Blaze3D): com.mojang.blaze3d.platform.NativeImage (only the members the mod calls).
package com.mojang.blaze3d.platform;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public final class NativeImage {
    public void close() {}
    public void writeToFile(File p0) throws IOException {}
    protected NativeImage() {}
}
