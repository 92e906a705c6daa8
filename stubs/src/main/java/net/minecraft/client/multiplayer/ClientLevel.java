// Stand-in for Minecraft 1.21.1: net.minecraft.client.multiplayer.ClientLevel (only the members the mod calls).
package net.minecraft.client.multiplayer;

import net.minecraft.world.level.Level;
import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public class ClientLevel extends Level {
    protected ClientLevel() {}
}
