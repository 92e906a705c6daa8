// Stand-in for Brigadier: com.mojang.brigadier.builder.LiteralArgumentBuilder (only the members the mod calls).
package com.mojang.brigadier.builder;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public class LiteralArgumentBuilder<S> extends ArgumentBuilder<S, LiteralArgumentBuilder<S>> {
    protected LiteralArgumentBuilder() {}
}
