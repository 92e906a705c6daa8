// Stand-in for Minecraft 1.21.1: net.minecraft.client.player.RemotePlayer (only the members the mod calls).
package net.minecraft.client.player;

import com.mojang.authlib.GameProfile;
import net.minecraft.client.multiplayer.ClientLevel;

/** Another player as this client sees it: moved by the server's updates only. */
public class RemotePlayer extends AbstractClientPlayer {
    public RemotePlayer(ClientLevel level, GameProfile profile) {
        super(level, profile);
    }
}
