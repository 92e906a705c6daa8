// Stand-in for Minecraft 1.21.1: net.minecraft.core.particles.BlockParticleOption (only the members the mod calls).
package net.minecraft.core.particles;

import net.minecraft.world.level.block.state.BlockState;
import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public class BlockParticleOption implements ParticleOptions {
    public BlockParticleOption(ParticleType<BlockParticleOption> p0, BlockState p1) {}
    protected BlockParticleOption() {}
}
