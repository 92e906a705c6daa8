// Stand-in for Brigadier: com.mojang.brigadier.arguments.ArgumentType (only the members the mod calls).
package com.mojang.brigadier.arguments;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public interface ArgumentType<T> {
}
