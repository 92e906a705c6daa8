// Stand-in for Minecraft 1.21.1: net.minecraft.network.chat.Component (only the members the mod calls).
package net.minecraft.network.chat;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public interface Component extends FormattedText {
    default String getString() { return null; }
    static MutableComponent empty() { return null; }
    static MutableComponent literal(String p0) { return null; }
    static MutableComponent translatable(String p0) { return null; }
}
