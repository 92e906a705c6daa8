package pgc.toilet.real.platform;

import net.minecraft.server.level.ServerPlayer;

/**
 * Cross-platform network sender abstraction.
 *
 * <p>A common class declares an interface and static dispatch methods;
 * platform code assigns a concrete implementation to {@link #INSTANCE}.
 * Calls are ignored while no implementation is set.
 */
public class NetworkPlatform {

    /**
     * Platform-specific network operations.
     * {@code sendStruggle} and {@code sendOutdoorRelieve} send C→S packets,
     * {@code sendSync} sends an S→C packet.
     */
    public interface INetworkHandler {
        /**
         * The two C→S methods take no player because they send from the local client; sendSync
         * targets one given server player.
         */
        void sendStruggle(boolean jumping, boolean forward);

        void sendOutdoorRelieve(boolean isSneaking);

        void sendSync(
                ServerPlayer player,
                double bowel,
                double bladder,
                boolean peeing,
                boolean pooping,
                int countdown,
                boolean struggling);
    }

    /** Set by platform-specific initialization code. */
    public static INetworkHandler INSTANCE;

    // ==========
    // Public convenience methods
    // ==========

    public static void sendStruggle(boolean jumping, boolean forward) {
        // While INSTANCE is null, as before platform setup runs, the call is dropped without
        // error.
        if (INSTANCE != null) INSTANCE.sendStruggle(jumping, forward);
    }

    public static void sendOutdoorRelieve(boolean isSneaking) {
        if (INSTANCE != null) INSTANCE.sendOutdoorRelieve(isSneaking);
    }

    public static void sendSync(
            ServerPlayer player,
            double bowel,
            double bladder,
            boolean peeing,
            boolean pooping,
            int countdown,
            boolean struggling) {
        // Dropped without error while no handler is set, so early sync attempts are lost rather
        // than queued.
        if (INSTANCE != null) {
            INSTANCE.sendSync(player, bowel, bladder, peeing, pooping, countdown, struggling);
        }
    }
}
