// Stand-in for Minecraft 1.21.1: net.minecraft.client.gui.screens.worldselection.WorldOpenFlows (only the members the mod calls).
package net.minecraft.client.gui.screens.worldselection;

import net.minecraft.client.Minecraft;

public class WorldOpenFlows {
    private final Minecraft minecraft;

    public WorldOpenFlows(Minecraft minecraft) { this.minecraft = minecraft; }

    public void openWorld(String levelId, Runnable onFail) {
        try {
            minecraft.openWorld(levelId);
        } catch (RuntimeException e) {
            e.printStackTrace();
            onFail.run();
        }
    }
}
