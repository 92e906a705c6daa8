// Stand-in for Minecraft 1.21.1: net.minecraft.world.damagesource.DamageSource (only the members the mod calls).
package net.minecraft.world.damagesource;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public class DamageSource {
    protected DamageSource() {}
}
