// Stand-in for Minecraft 1.21.1: net.minecraft.client.renderer.entity.EntityRenderDispatcher (only the members the mod calls).
package net.minecraft.client.renderer.entity;

import net.minecraft.world.entity.Entity;
import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public class EntityRenderDispatcher {
    public <T extends Entity> EntityRenderer<? super T> getRenderer(T p0) { return null; }
    protected EntityRenderDispatcher() {}
}
