// Stand-in for Minecraft 1.21.1: net.minecraft.client.particle.TextureSheetParticle (only the members the mod calls).
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public abstract class TextureSheetParticle extends SingleQuadParticle {
    protected TextureSheetParticle(ClientLevel p0, double p1, double p2, double p3, double p4, double p5, double p6) {}
    public void pickSprite(SpriteSet p0) {}
    protected TextureSheetParticle() {}
}
