// Stand-in for Minecraft 1.21.1: net.minecraft.world.item.ItemCooldowns (only the members the mod calls).
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

/** Per-player cooldowns, counted in the owner's ticks. */
public class ItemCooldowns {
    private final Map<Item, int[]> cooldowns = new HashMap<>();
    private int tickCount;

    public ItemCooldowns() {}
    public boolean isOnCooldown(Item item) { return getCooldownPercent(item, 0) > 0; }
    public float getCooldownPercent(Item item, float partialTick) {
        int[] c = cooldowns.get(item);
        if (c == null) return 0;
        float left = c[1] - (tickCount + partialTick);
        return Math.max(0, left / (c[1] - c[0]));
    }
    public void tick() {
        tickCount++;
        cooldowns.values().removeIf(c -> c[1] <= tickCount);
    }
    /**
     * Unlike the game, no start or end hook runs here, so no cooldown is sent to a client.
     */
    public void addCooldown(Item item, int ticks) { cooldowns.put(item, new int[] {tickCount, tickCount + ticks}); }
    public void removeCooldown(Item item) { cooldowns.remove(item); }
}
