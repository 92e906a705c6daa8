// Stand-in for Minecraft 1.21.1: net.minecraft.client.particle.SingleQuadParticle (only the members the mod calls).
package net.minecraft.client.particle;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public abstract class SingleQuadParticle extends Particle {
    protected float quadSize;
    protected SingleQuadParticle() {}
}
