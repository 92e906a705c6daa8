// Stand-in for Minecraft 1.21.1: net.minecraft.client.resources.model.BakedModel (only the members the mod calls).
package net.minecraft.client.resources.model;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public interface BakedModel {
    default TextureAtlasSprite getParticleIcon() { return null; }
}
