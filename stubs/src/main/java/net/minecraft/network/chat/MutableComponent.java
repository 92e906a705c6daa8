// Stand-in for Minecraft 1.21.1: net.minecraft.network.chat.MutableComponent (only the members the mod calls).
package net.minecraft.network.chat;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public class MutableComponent implements Component {
    protected MutableComponent() {}
}
