// Stand-in for Minecraft 1.21.1: net.minecraft.client.DeltaTracker (the frame's partial tick, as GUI layers receive it).
package net.minecraft.client;

public interface DeltaTracker {
    float getGameTimeDeltaTicks();

    float getGameTimeDeltaPartialTick(boolean runsNormally);

    float getRealtimeDeltaTicks();

    static DeltaTracker of(float partialTick) {
        return new DeltaTracker() {
            public float getGameTimeDeltaTicks() { return 1; }

            public float getGameTimeDeltaPartialTick(boolean runsNormally) { return partialTick; }

            public float getRealtimeDeltaTicks() { return 1; }
        };
    }
}
