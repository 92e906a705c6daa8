// Stand-in for Brigadier: com.mojang.brigadier.builder.ArgumentBuilder (only the members the mod calls).
package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;
import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public abstract class ArgumentBuilder<S, T extends ArgumentBuilder<S, T>> {
    public T executes(Command<S> p0) { return null; }
    public T requires(Predicate<S> p0) { return null; }
    public T then(ArgumentBuilder<S, ?> p0) { return null; }
    protected ArgumentBuilder() {}
}
