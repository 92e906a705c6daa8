// Stand-in for Minecraft 1.21.1: net.minecraft.client.particle.ParticleEngine (only the members the mod calls).
package net.minecraft.client.particle;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;

public class ParticleEngine {
    private static final int MAX = 16384;
    private static final ResourceLocation ATLAS = ResourceLocation.fromNamespaceAndPath("minecraft", "textures/atlas/particles.png");
    private final Map<ParticleType<?>, ParticleProvider<?>> providers = new HashMap<>();
    private final List<Particle> particles = new ArrayList<>();
    private final List<Particle> added = new ArrayList<>();

    public ParticleEngine() {}

    public <T extends ParticleOptions> void register(ParticleType<T> type, ParticleProvider<T> provider) { providers.put(type, provider); }

    /** Reads assets/NS/particles/PATH.json of the type's id for its sprites, as the game does at resource load. */
    public <T extends ParticleOptions> void register(ParticleType<T> type, SpriteParticleRegistration<T> registration) {
        ResourceLocation id = BuiltInRegistries.PARTICLE_TYPE.getKey(type);
        String path = "assets/" + id.getNamespace() + "/particles/" + id.getPath() + ".json";
        List<TextureAtlasSprite> sprites = new ArrayList<>();
        try (InputStream in = ParticleEngine.class.getClassLoader().getResourceAsStream(path)) {
            if (in == null) throw new IllegalStateException("Missing particle definition " + path);
            for (JsonElement e : JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonArray("textures"))
                sprites.add(new TextureAtlasSprite(ATLAS, ResourceLocation.parse(e.getAsString()), 0, 0, 1, 1));
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        providers.put(type, registration.create(new SpriteSet() {
            public TextureAtlasSprite get(int age, int lifetime) { return sprites.get(age * (sprites.size() - 1) / Math.max(1, lifetime)); }

            // The random argument is ignored and Math.random picks the sprite, so a seeded source
            // gives no repeatable choice in this stub; the game draws the index from the given
            // random.
            public TextureAtlasSprite get(RandomSource random) { return sprites.get((int) (Math.random() * sprites.size())); }
        }));
    }

    @SuppressWarnings("unchecked")
    public <T extends ParticleOptions> Particle createParticle(T options, double x, double y, double z, double xd, double yd, double zd) {
        ParticleProvider<T> p = (ParticleProvider<T>) providers.get(options.getType());
        ClientLevel level = Minecraft.getInstance().level;
        if (p == null || level == null) return null;
        Particle particle = p.createParticle(options, level, x, y, z, xd, yd, zd);
        if (particle != null) add(particle);
        return particle;
    }

    public void add(Particle particle) { added.add(particle); }

    public void tick() {
        for (Particle p : new ArrayList<>(particles)) p.tick();
        particles.removeIf(p -> !p.isAlive());
        particles.addAll(added);
        added.clear();
        // Trims the oldest entries once the one shared list passes the cap; the game keeps a
        // separate capped queue for each render type, so its total can be larger.
        if (particles.size() > MAX) particles.subList(0, particles.size() - MAX).clear();
    }

    public void clearParticles() {
        particles.clear();
        added.clear();
    }

    /** The live particles (for the debug screen). */
    public List<Particle> getParticles() { return particles; }

    public String countParticles() { return String.valueOf(particles.size()); }

    @FunctionalInterface
    public interface SpriteParticleRegistration<T extends ParticleOptions> {
        ParticleProvider<T> create(SpriteSet sprites);
    }
}
