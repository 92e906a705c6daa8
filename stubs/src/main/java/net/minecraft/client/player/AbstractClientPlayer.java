// Stand-in for Minecraft 1.21.1: net.minecraft.client.player.AbstractClientPlayer (only the members the mod calls).
package net.minecraft.client.player;

import com.mojang.authlib.GameProfile;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;

/** A client's copy of a player. */
public abstract class AbstractClientPlayer extends Player {
    public final ClientLevel clientLevel;

    public AbstractClientPlayer(ClientLevel level, GameProfile profile) {
        super(level, new BlockPos(0, 0, 0), 0.0F, profile);
        this.clientLevel = level;
    }

    /** The game mode as this client knows it. */
    protected GameType getGameMode() { return GameType.SURVIVAL; }
    @Override public boolean isCreative() { return getGameMode() == GameType.CREATIVE; }
    @Override public boolean isSpectator() { return getGameMode() == GameType.SPECTATOR; }

    /** The FOV factor from the player's state (walking: none). */
    public float getFieldOfViewModifier() { return 1.0F; }
}
