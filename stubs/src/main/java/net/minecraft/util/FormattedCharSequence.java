// Stand-in for Minecraft 1.21.1: net.minecraft.util.FormattedCharSequence (only the members the mod calls).
package net.minecraft.util;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public interface FormattedCharSequence {
}
