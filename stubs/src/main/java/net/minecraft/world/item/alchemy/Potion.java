// Stand-in for Minecraft 1.21.1: net.minecraft.world.item.alchemy.Potion (only the members the mod calls).
package net.minecraft.world.item.alchemy;

import java.util.List;
import net.minecraft.world.effect.MobEffectInstance;

public class Potion {
    private final String name;
    private final List<MobEffectInstance> effects;

    public Potion(String name, MobEffectInstance... effects) {
        this.name = name;
        this.effects = List.of(effects);
    }
    public String getName() { return name; }
    public List<MobEffectInstance> getEffects() { return effects; }
    /**
     * False even with an instant effect, unlike the game.
     */
    public boolean hasInstantEffects() { return false; }
}
