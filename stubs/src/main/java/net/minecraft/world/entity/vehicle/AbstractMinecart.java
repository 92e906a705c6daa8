// Stand-in for Minecraft 1.21.1: net.minecraft.world.entity.vehicle.AbstractMinecart (only the members the mod calls).
package net.minecraft.world.entity.vehicle;

import net.minecraft.world.entity.Entity;
import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public abstract class AbstractMinecart extends Entity {
    protected AbstractMinecart() {}
}
