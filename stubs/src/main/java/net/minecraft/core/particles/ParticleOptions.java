// Stand-in for Minecraft 1.21.1: net.minecraft.core.particles.ParticleOptions (only the members the mod calls).
package net.minecraft.core.particles;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public interface ParticleOptions {
    default ParticleType<?> getType() { return null; }
}
