// Stand-in for Minecraft 1.21.1: net.minecraft.client.model.EntityModel (only the members the mod calls).
package net.minecraft.client.model;

import net.minecraft.world.entity.Entity;
import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public abstract class EntityModel<T extends Entity> {
    public void setupAnim(T p0, float p1, float p2, float p3, float p4, float p5) {}
    protected EntityModel() {}
}
