// Stand-in for Minecraft 1.21.1: net.minecraft.sounds.SoundEvent (only the members the mod calls).
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;
import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public class SoundEvent {
    public static SoundEvent createVariableRangeEvent(ResourceLocation p0) { return null; }
    protected SoundEvent() {}
    public net.minecraft.resources.ResourceLocation getLocation() { return null; }
}
