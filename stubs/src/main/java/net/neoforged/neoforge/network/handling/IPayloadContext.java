// Stand-in for NeoForge: net.neoforged.neoforge.network.handling.IPayloadContext (only the members the mod calls).
package net.neoforged.neoforge.network.handling;

import java.util.concurrent.CompletableFuture;
import net.minecraft.world.entity.player.Player;

public interface IPayloadContext {
    Player player();

    /** Runs the task on the receiving side's game thread, on its next tick. */
    CompletableFuture<Void> enqueueWork(Runnable task);
}
