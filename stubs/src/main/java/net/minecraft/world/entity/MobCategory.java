// Stand-in for Minecraft 1.21.1: net.minecraft.world.entity.MobCategory (only the members the mod calls).
package net.minecraft.world.entity;

import net.minecraft.util.StringRepresentable;
import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public enum MobCategory implements StringRepresentable {
    CREATURE, MISC;
    public String getSerializedName() { return name().toLowerCase(Locale.ROOT); }
}
