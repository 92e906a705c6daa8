// Stand-in for Minecraft 1.21.1: net.minecraft.world.level.block.state.properties.ChestType (only the members the mod calls).
package net.minecraft.world.level.block.state.properties;

import java.util.Locale;
import net.minecraft.util.StringRepresentable;

public enum ChestType implements StringRepresentable {
    SINGLE, LEFT, RIGHT;

    public String getSerializedName() { return name().toLowerCase(Locale.ROOT); }
}
