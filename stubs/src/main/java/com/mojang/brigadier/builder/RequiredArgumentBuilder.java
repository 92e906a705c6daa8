// Stand-in for Brigadier: com.mojang.brigadier.builder.RequiredArgumentBuilder (only the members the mod calls).
package com.mojang.brigadier.builder;

import com.mojang.brigadier.suggestion.SuggestionProvider;
import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public class RequiredArgumentBuilder<S, T> extends ArgumentBuilder<S, RequiredArgumentBuilder<S, T>> {
    public RequiredArgumentBuilder<S, T> suggests(SuggestionProvider<S> p0) { return null; }
    protected RequiredArgumentBuilder() {}
}
