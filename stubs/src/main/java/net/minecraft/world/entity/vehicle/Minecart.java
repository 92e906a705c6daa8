// Stand-in for Minecraft 1.21.1: net.minecraft.world.entity.vehicle.Minecart (only the members the mod calls).
package net.minecraft.world.entity.vehicle;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public class Minecart extends AbstractMinecart {
    protected Minecart() {}
}
