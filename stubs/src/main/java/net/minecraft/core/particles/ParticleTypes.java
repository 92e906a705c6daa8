// Stand-in for Minecraft 1.21.1: net.minecraft.core.particles.ParticleTypes (only the members the mod calls).
package net.minecraft.core.particles;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public class ParticleTypes {
    public static final ParticleType<BlockParticleOption> BLOCK = null;
    public static final SimpleParticleType BUBBLE = null;
    public static final SimpleParticleType SMOKE = null;
    public static final SimpleParticleType SPLASH = null;
    protected ParticleTypes() {}
}
