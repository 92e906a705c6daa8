// Stand-in for Minecraft 1.21.1: net.minecraft.util.thread.BlockableEventLoop (only the members the mod calls).
package net.minecraft.util.thread;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public abstract class BlockableEventLoop<R extends Runnable> {
    public void execute(Runnable p0) {}
    protected BlockableEventLoop() {}
}
