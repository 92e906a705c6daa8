// Stand-in for Minecraft 1.21.1: net.minecraft.client.renderer.entity.EntityRendererProvider (only the members the mod calls).
package net.minecraft.client.renderer.entity;

import net.minecraft.world.entity.Entity;
import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public interface EntityRendererProvider<T extends Entity> {
    EntityRenderer<T> create(Context p0);
    class Context {
    }
}
