// Stand-in for Brigadier: com.mojang.brigadier.suggestion.SuggestionProvider (only the members the mod calls).
package com.mojang.brigadier.suggestion;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public interface SuggestionProvider<S> {
    CompletableFuture<Suggestions> getSuggestions(CommandContext<S> p0, SuggestionsBuilder p1) throws CommandSyntaxException;
}
