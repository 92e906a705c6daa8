// Stand-in for Minecraft 1.21.1: net.minecraft.client.particle.Particle (only the members the mod calls).
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public abstract class Particle {
    protected boolean hasPhysics;
    protected boolean onGround;
    protected double x;
    protected double xd;
    protected double xo;
    protected double y;
    protected double yd;
    protected double yo;
    protected double z;
    protected double zd;
    protected double zo;
    protected final ClientLevel level = null;
    protected int age;
    protected int lifetime;
    public void move(double p0, double p1, double p2) {}
    public void remove() {}
    public abstract ParticleRenderType getRenderType();
    public void tick() {}
    protected Particle() {}
}
