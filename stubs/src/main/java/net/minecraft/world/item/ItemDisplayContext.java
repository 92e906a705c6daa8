// Stand-in for Minecraft 1.21.1: net.minecraft.world.item.ItemDisplayContext (only the members the mod calls).
package net.minecraft.world.item;

import net.minecraft.util.StringRepresentable;
import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public enum ItemDisplayContext implements StringRepresentable {
    FIRST_PERSON_LEFT_HAND, FIRST_PERSON_RIGHT_HAND, THIRD_PERSON_LEFT_HAND, THIRD_PERSON_RIGHT_HAND;
    /**
     * The game serializes these as firstperson_lefthand and similar instead.
     */
    public String getSerializedName() { return name().toLowerCase(Locale.ROOT); }
}
