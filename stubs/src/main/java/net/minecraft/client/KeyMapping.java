// Stand-in for Minecraft 1.21.1: net.minecraft.client.KeyMapping (only the members the mod calls).
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;
import com.mojang.datafixers.types.Type;
import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public class KeyMapping {
    public KeyMapping(String p0, InputConstants.Type p1, int p2, String p3) {}
    public boolean consumeClick() { return false; }
    public boolean isDown() { return false; }
    public void setDown(boolean p0) {}
    protected KeyMapping() {}
}
