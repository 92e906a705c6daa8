// Stand-in for Minecraft 1.21.1: net.minecraft.world.damagesource.DamageSources, the common damage sources.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class DamageSources {
    /**
     * This stub shares one instance, while in the game each level builds its own DamageSources
     * from its registries.
     */
    public static final DamageSources INSTANCE = new DamageSources();

    private DamageSource source(String id) { return new DamageSource(id, null, null); }
    public DamageSource generic() { return source("generic"); }
    public DamageSource genericKill() { return source("genericKill"); }
    public DamageSource drown() { return source("drown"); }
    public DamageSource onFire() { return source("onFire"); }
    public DamageSource magic() { return source("magic"); }
    public DamageSource fall() { return source("fall"); }
    public DamageSource playerAttack(Player player) { return new DamageSource("player", player, player); }
    public DamageSource mobAttack(Entity mob) { return new DamageSource("mob", mob, mob); }
}
