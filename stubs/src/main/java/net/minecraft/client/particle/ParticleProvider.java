// Stand-in for Minecraft 1.21.1: net.minecraft.client.particle.ParticleProvider (only the members the mod calls).
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.particles.ParticleOptions;
import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public interface ParticleProvider<T extends ParticleOptions> {
    Particle createParticle(T p0, ClientLevel p1, double p2, double p3, double p4, double p5, double p6, double p7);
}
