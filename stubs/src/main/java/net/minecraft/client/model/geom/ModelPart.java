// Stand-in for Minecraft 1.21.1: net.minecraft.client.model.geom.ModelPart (only the members the mod calls).
package net.minecraft.client.model.geom;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public final class ModelPart {
    public float xRot;
    public float yRot;
    public float zRot;
    public void copyFrom(ModelPart p0) {}
    public void translateAndRotate(PoseStack p0) {}
    protected ModelPart() {}
}
