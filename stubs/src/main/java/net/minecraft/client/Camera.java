// Stand-in for Minecraft 1.21.1: net.minecraft.client.Camera (only the members the mod calls).
package net.minecraft.client;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.phys.Vec3;
import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public class Camera {
    public void setup(BlockGetter p0, Entity p1, boolean p2, boolean p3, float p4) {}
    protected void setPosition(Vec3 p0) {}
    public Vec3 getPosition() { return null; }
    protected Camera() {}
}
