// Stand-in for Minecraft 1.21.1: net.minecraft.client.renderer.texture.TextureAtlasSprite (only the members the mod calls).
package net.minecraft.client.renderer.texture;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public class TextureAtlasSprite {
    public float getU(float p0) { return 0F; }
    public float getV(float p0) { return 0F; }
    protected TextureAtlasSprite() {}
}
