// Stand-in for NeoForge FML: net.neoforged.fml.loading.FMLEnvironment (the stand-in is always the physical client).
package net.neoforged.fml.loading;

import net.neoforged.api.distmarker.Dist;

public class FMLEnvironment {
    public static final Dist dist = Dist.CLIENT;
}
