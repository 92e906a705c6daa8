/*
 * Declares the honey line particle type and adds it to the particle registry as
 * pgctoilet:honey_line when register() is called.
 */
package pgc.toilet.real.registry;

import net.minecraft.core.Registry;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public class ModParticles {

    /**
     * The empty {} subclass lets this class call the constructor directly.
     */
    public static final SimpleParticleType HONEY_LINE =
            new SimpleParticleType(false) {};

    public static void register() {
        Registry.register(
                BuiltInRegistries.PARTICLE_TYPE,
                ResourceLocation.fromNamespaceAndPath("pgctoilet", "honey_line"),
                HONEY_LINE);
    }
}
