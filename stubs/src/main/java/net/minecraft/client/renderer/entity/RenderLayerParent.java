// Stand-in for Minecraft 1.21.1: net.minecraft.client.renderer.entity.RenderLayerParent (only the members the mod calls).
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.EntityModel;
import net.minecraft.world.entity.Entity;
import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public interface RenderLayerParent<T extends Entity, M extends EntityModel<T>> {
}
