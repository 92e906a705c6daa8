// Stand-in for Minecraft 1.21.1: the console's debug line, what the F3 screen tells.
package net.minecraft.client.main;

import net.minecraft.client.Minecraft;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;

final class Debug {
    private Debug() {}

    static void print(Minecraft mc) {
        var p = mc.player;
        System.out.println("[DEBUG] Screen: " + (mc.screen == null ? "none" : mc.screen.getClass().getSimpleName()));
        if (p == null) return;
        var sp = mc.getSingleplayerServer().getPlayerList().getPlayer(p.getUUID());
        System.out.printf("[DEBUG] XYZ: %.3f / %.3f / %.3f%n", p.getX(), p.getY(), p.getZ());
        System.out.printf("[DEBUG] Facing: yaw %.1f pitch %.1f%n", p.getYRot(), p.getXRot());
        System.out.println("[DEBUG] Game mode: " + (sp == null ? "?" : sp.gameMode.getGameModeForPlayer()));
        System.out.println("[DEBUG] Vehicle: " + (p.getVehicle() == null ? "none" : BuiltInRegistries.ENTITY_TYPE.getKey(p.getVehicle().getType())));
        for (InteractionHand hand : InteractionHand.values()) System.out.println("[DEBUG] " + hand + ": " + p.getItemInHand(hand) + " (" + p.getItemInHand(hand).getHoverName().getString() + ")"
                + (p.getItemInHand(hand).isDamageableItem() ? " damage " + p.getItemInHand(hand).getDamageValue() : ""));
        System.out.println("[DEBUG] Particles: " + mc.particleEngine.countParticles() + ", sounds: " + mc.getSoundManager().getPlaying().stream().map(s -> s.getLocation() + " " + s.getVolume()).toList());
        p.getActiveEffects().forEach(e -> System.out.println("[DEBUG] Effect: " + e));
        if (mc.hitResult instanceof BlockHitResult bhr && mc.hitResult.getType() == HitResult.Type.BLOCK) {
            System.out.println("[DEBUG] Targeted block: " + bhr.getBlockPos().toShortString() + " " + mc.level.getBlockState(bhr.getBlockPos()));
        } else if (mc.hitResult instanceof net.minecraft.world.phys.EntityHitResult ehr) {
            System.out.println("[DEBUG] Targeted entity: " + BuiltInRegistries.ENTITY_TYPE.getKey(ehr.getEntity().getType()));
        }
        for (Entity e : mc.level.entitiesForRendering()) {
            if (e != p && e.distanceToSqr(p.getX(), p.getY(), p.getZ()) <= 64) {
                System.out.printf("[DEBUG] Entity: %s at %.2f / %.2f / %.2f%n", BuiltInRegistries.ENTITY_TYPE.getKey(e.getType()), e.getX(), e.getY(), e.getZ());
            }
        }
    }
}
