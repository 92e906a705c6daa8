// Stand-in for Minecraft 1.21.1: net.minecraft.tags.TagKey (only the members the mod calls).
package net.minecraft.tags;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/** A tag's members are its data file's values on the class path (data/NS/tags/REGISTRY/PATH.json) plus the built-in ones. */
public record TagKey<T>(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) {
    private static final Map<TagKey<?>, Set<ResourceLocation>> MEMBERS = new ConcurrentHashMap<>();

    public static <T> TagKey<T> create(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) {
        return new TagKey<>(registry, location);
    }
    /** Built-in members of a vanilla tag whose data file the game ships in its own jar. */
    static <T> TagKey<T> create(ResourceKey<? extends Registry<T>> registry, String path, String... members) {
        TagKey<T> tag = create(registry, ResourceLocation.withDefaultNamespace(path));
        Set<ResourceLocation> set = tag.members();
        for (String m : members) set.add(ResourceLocation.withDefaultNamespace(m));
        return tag;
    }
    public boolean contains(ResourceLocation id) { return id != null && members().contains(id); }

    private Set<ResourceLocation> members() {
        return MEMBERS.computeIfAbsent(this, k -> {
            Set<ResourceLocation> set = ConcurrentHashMap.newKeySet();
            String file = "data/" + location.getNamespace() + "/tags/" + registry.location().getPath() + "/" + location.getPath() + ".json";
            try (InputStream in = TagKey.class.getClassLoader().getResourceAsStream(file)) {
                if (in != null) {
                    for (JsonElement e : JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonArray("values")) {
                        String v = e.isJsonObject() ? e.getAsJsonObject().get("id").getAsString() : e.getAsString();
                        // Entries starting with # name other tags. This stub drops them, so
                        // members that come only through a nested tag are missing. The game
                        // resolves nested tags into their members.
                        if (!v.startsWith("#")) set.add(ResourceLocation.parse(v));
                    }
                }
            } catch (Exception ignored) {
            }
            return set;
        });
    }
}
