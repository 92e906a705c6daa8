// Stand-in for Minecraft 1.21.1: net.minecraft.server.level.ServerLevel (only the members the mod calls).
package net.minecraft.server.level;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public class ServerLevel extends Level {
    public Entity getEntity(UUID p0) { return null; }
    public <T extends ParticleOptions> int sendParticles(T p0, double p1, double p2, double p3, int p4, double p5, double p6, double p7, double p8) { return 0; }
    public List<ServerPlayer> players() { return null; }
    public boolean addFreshEntity(Entity p0) { return false; }
    protected ServerLevel() {}
}
