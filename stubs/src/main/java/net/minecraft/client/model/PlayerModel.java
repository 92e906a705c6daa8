// Stand-in for Minecraft 1.21.1: net.minecraft.client.model.PlayerModel (only the members the mod calls).
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.LivingEntity;
import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public class PlayerModel<T extends LivingEntity> extends HumanoidModel<T> {
    public final ModelPart jacket = null;
    public final ModelPart leftPants = null;
    public final ModelPart leftSleeve = null;
    public final ModelPart rightPants = null;
    public final ModelPart rightSleeve = null;
    public void setupAnim(T p0, float p1, float p2, float p3, float p4, float p5) {}
    protected PlayerModel() {}
}
