// Stand-in for Minecraft 1.21.1: net.minecraft.client.particle.SpriteSet (only the members the mod calls).
package net.minecraft.client.particle;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public interface SpriteSet {
}
