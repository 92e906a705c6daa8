// Stand-in for Minecraft 1.21.1: net.minecraft.client.particle.ParticleEngine (only the members the mod calls).
package net.minecraft.client.particle;

import net.minecraft.core.particles.ParticleOptions;
import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public class ParticleEngine {
    protected ParticleEngine() {}
    public interface SpriteParticleRegistration<T extends ParticleOptions> {
        ParticleProvider<T> create(SpriteSet p0);
    }
}
