// Stand-in for Minecraft 1.21.1: net.minecraft.client.model.HumanoidModel (only the members the mod calls).
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.LivingEntity;
import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public class HumanoidModel<T extends LivingEntity> extends EntityModel<T> {
    public final ModelPart body = null;
    public final ModelPart hat = null;
    public final ModelPart head = null;
    public final ModelPart leftArm = null;
    public final ModelPart leftLeg = null;
    public final ModelPart rightArm = null;
    public final ModelPart rightLeg = null;
    protected HumanoidModel() {}
}
