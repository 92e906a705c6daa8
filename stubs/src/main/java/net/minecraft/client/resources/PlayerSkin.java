// Stand-in for Minecraft 1.21.1: net.minecraft.client.resources.PlayerSkin (only the members the mod calls).
package net.minecraft.client.resources;

import net.minecraft.resources.ResourceLocation;
import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public record PlayerSkin(ResourceLocation texture, String textureUrl, ResourceLocation capeTexture, ResourceLocation elytraTexture, Model model, boolean secure) {
    public static enum Model {
        ;
    }
}
