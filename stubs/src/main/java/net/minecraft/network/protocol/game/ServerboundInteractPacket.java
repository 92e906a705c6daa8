// Stand-in for Minecraft 1.21.1: net.minecraft.network.protocol.game.ServerboundInteractPacket (the attack action only).
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;

public record ServerboundInteractPacket(int entityId) implements Packet<ServerGamePacketListener> {
    public static ServerboundInteractPacket createAttackPacket(Entity entity) { return new ServerboundInteractPacket(entity.getId()); }

    /**
     * Uses getEntity here; Minecraft uses getEntityOrPart, which also finds ender dragon parts.
     */
    public Entity getTarget(ServerLevel level) { return level.getEntity(entityId); }

    @Override
    public void handle(ServerGamePacketListener listener) { listener.handleInteract(this); }
}
