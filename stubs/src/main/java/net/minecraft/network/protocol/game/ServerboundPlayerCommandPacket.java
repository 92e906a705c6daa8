// Stand-in for Minecraft 1.21.1: net.minecraft.network.protocol.game.ServerboundPlayerCommandPacket (only the members the mod calls).
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;
import net.minecraft.world.entity.Entity;

public class ServerboundPlayerCommandPacket implements Packet<ServerGamePacketListener> {
    private final int id;
    private final Action action;

    public ServerboundPlayerCommandPacket(Entity entity, Action action) {
        this.id = entity.getId();
        this.action = action;
    }

    public int getId() { return id; }
    public Action getAction() { return action; }

    @Override
    public void handle(ServerGamePacketListener listener) { listener.handlePlayerCommand(this); }

    /**
     * Minecraft's Action also covers sprinting, leaving a bed, riding jumps, opening the inventory
     * and gliding.
     */
    public static enum Action {
        PRESS_SHIFT_KEY, RELEASE_SHIFT_KEY;
    }
}
