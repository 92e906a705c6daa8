// Stand-in for Minecraft 1.21.1: net.minecraft.network.syncher.EntityDataSerializers (only the members the mod calls).
package net.minecraft.network.syncher;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public class EntityDataSerializers {
    public static final EntityDataSerializer<Boolean> BOOLEAN = null;
    protected EntityDataSerializers() {}
}
