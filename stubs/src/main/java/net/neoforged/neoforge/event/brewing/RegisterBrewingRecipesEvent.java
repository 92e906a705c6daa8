// Stand-in for NeoForge 21.1: net.neoforged.neoforge.event.brewing.RegisterBrewingRecipesEvent (only the members the mod calls).
package net.neoforged.neoforge.event.brewing;

import net.minecraft.core.RegistryAccess;
import net.minecraft.world.item.alchemy.PotionBrewing;
import net.neoforged.bus.api.Event;

/** Posted on NeoForge.EVENT_BUS when a world's brewing is built (PotionBrewing.bootstrap). */
public class RegisterBrewingRecipesEvent extends Event {
    private final PotionBrewing.Builder builder;
    private final RegistryAccess registryAccess;

    public RegisterBrewingRecipesEvent(PotionBrewing.Builder builder, RegistryAccess registryAccess) {
        this.builder = builder;
        this.registryAccess = registryAccess;
    }
    public PotionBrewing.Builder getBuilder() { return builder; }
    public RegistryAccess getRegistryAccess() { return registryAccess; }
}
