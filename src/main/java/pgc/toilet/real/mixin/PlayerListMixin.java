/*
 * Hooks server player removal so NeedsTracker drops the stored data of a player who leaves.
 */
package pgc.toilet.real.mixin;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.PlayerList;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import pgc.toilet.real.tracker.NeedsTracker;

@Mixin(PlayerList.class)
public class PlayerListMixin
{
    /**
     * At TAIL, this runs after vanilla removal has finished.
     */
    @Inject(method = "remove", at = @At("TAIL"))
    private void pgctoilet$forgetPlayer(ServerPlayer player, CallbackInfo ci)
    {
        NeedsTracker.clearPlayerData(player);
    }
}
