// Stand-in for Minecraft 1.21.1: net.minecraft.client.renderer.entity.EntityRenderer (only the members the mod calls).
package net.minecraft.client.renderer.entity;

import net.minecraft.world.entity.Entity;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.resources.ResourceLocation;
import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public abstract class EntityRenderer<T extends Entity> {
    protected EntityRenderer() {}
    protected EntityRenderer(EntityRendererProvider.Context context) {}
    public abstract ResourceLocation getTextureLocation(T entity);
    public boolean shouldRender(T entity, Frustum frustum, double camX, double camY, double camZ) { return true; }
}
