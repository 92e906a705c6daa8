// Stand-in for Minecraft 1.21.1: net.minecraft.core.particles.DustParticleOptions (only the members the mod calls).
package net.minecraft.core.particles;

import org.joml.Vector3f;
import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public class DustParticleOptions implements ParticleOptions {
    public DustParticleOptions(Vector3f p0, float p1) {}
    protected DustParticleOptions() {}
}
