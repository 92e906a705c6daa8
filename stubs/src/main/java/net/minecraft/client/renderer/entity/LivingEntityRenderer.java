// Stand-in for Minecraft 1.21.1: net.minecraft.client.renderer.entity.LivingEntityRenderer (only the members the mod calls).
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.world.entity.LivingEntity;
import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public abstract class LivingEntityRenderer<T extends LivingEntity, M extends EntityModel<T>> extends EntityRenderer<T> implements RenderLayerParent<T, M> {
    public final boolean addLayer(RenderLayer<T, M> p0) { return false; }
    public M getModel() { return null; }
    protected LivingEntityRenderer() {}
}
