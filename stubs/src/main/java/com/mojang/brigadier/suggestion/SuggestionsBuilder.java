// Stand-in for Brigadier: com.mojang.brigadier.suggestion.SuggestionsBuilder (only the members the mod calls).
package com.mojang.brigadier.suggestion;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public class SuggestionsBuilder {
    public CompletableFuture<Suggestions> buildFuture() { return null; }
    public SuggestionsBuilder suggest(String p0) { return null; }
    protected SuggestionsBuilder() {}
}
