// Stand-in for NeoForge: net.neoforged.neoforge.client.event.RegisterParticleProvidersEvent (only the members the mod calls).
package net.neoforged.neoforge.client.event;

import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.neoforged.bus.api.Event;
import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public class RegisterParticleProvidersEvent extends Event {
    public <T extends ParticleOptions> void registerSpriteSet(ParticleType<T> p0, ParticleEngine.SpriteParticleRegistration<T> p1) {}
    protected RegisterParticleProvidersEvent() {}
}
