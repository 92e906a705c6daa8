// Stand-in for Minecraft 1.21.1: net.minecraft.client.player.Input (only the members the mod calls).
package net.minecraft.client.player;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public class Input {
    public boolean jumping;
    public boolean up;
    protected Input() {}
}
