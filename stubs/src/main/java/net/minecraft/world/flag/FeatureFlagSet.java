// Stand-in for Minecraft 1.21.1: net.minecraft.world.flag.FeatureFlagSet.
package net.minecraft.world.flag;

public final class FeatureFlagSet {
}
