// Stand-in for Minecraft 1.21.1: net.minecraft.client.Options (only the members the mod calls).
package net.minecraft.client;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public class Options {
    public boolean hideGui;
    public final KeyMapping keyJump = null;
    public final KeyMapping keyShift = null;
    public final KeyMapping keyUp = null;
    public final KeyMapping keyUse = null;
    public final KeyMapping[] keyMappings = null;
    public void setCameraType(CameraType p0) {}
    protected Options() {}
    private CameraType cameraType = CameraType.FIRST_PERSON;
    public CameraType getCameraType() { return cameraType; }
}
