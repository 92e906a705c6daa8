// Stand-in for Brigadier: com.mojang.brigadier.suggestion.SuggestionsBuilder (only the members the mod calls).
package com.mojang.brigadier.suggestion;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

public class SuggestionsBuilder {
    private final String remaining;
    private final List<String> list = new ArrayList<>();

    public SuggestionsBuilder(String remaining) { this.remaining = remaining; }

    public String getRemaining() { return remaining; }

    public SuggestionsBuilder suggest(String text) {
        // Filters by prefix; Brigadier adds any text not equal to remaining.
        if (text.startsWith(remaining)) list.add(text);
        return this;
    }

    public Suggestions build() { return new Suggestions(list); }

    public CompletableFuture<Suggestions> buildFuture() { return CompletableFuture.completedFuture(build()); }
}
