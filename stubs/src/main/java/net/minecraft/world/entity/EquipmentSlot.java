// Stand-in for Minecraft 1.21.1: net.minecraft.world.entity.EquipmentSlot (only the members the mod calls).
package net.minecraft.world.entity;

import net.minecraft.util.StringRepresentable;
import java.util.Locale;

public enum EquipmentSlot implements StringRepresentable {
    MAINHAND, OFFHAND;
    public String getSerializedName() { return name().toLowerCase(Locale.ROOT); }
}
