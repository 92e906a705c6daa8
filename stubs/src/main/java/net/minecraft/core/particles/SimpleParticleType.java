// Stand-in for Minecraft 1.21.1: net.minecraft.core.particles.SimpleParticleType (only the members the mod calls).
package net.minecraft.core.particles;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public class SimpleParticleType extends ParticleType<SimpleParticleType> implements ParticleOptions {
    protected SimpleParticleType(boolean p0) {}
    protected SimpleParticleType() {}
}
