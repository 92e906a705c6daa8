// Stand-in for Minecraft 1.21.1: net.minecraft.network.chat.MutableComponent (only the members the mod calls).
package net.minecraft.network.chat;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import com.google.gson.JsonParser;

public class MutableComponent implements Component {
    private static final Map<String, String> LANG = new HashMap<>(Map.of("container.crafting", "Crafting",
            "container.brewing", "Brewing Stand", "container.inventory", "Inventory"));

    static {
        // Every loaded language file in one table: the game's and each mod's (started with standin.mods set).
        load("minecraft");
        for (String mod : System.getProperty("standin.mods", "").split(",")) if (!mod.isEmpty()) load(mod.split("=")[0]);
    }

    private final String key;
    private final String text;
    private final Object[] args;
    private final List<Component> siblings = new ArrayList<>();
    private Style style = Style.EMPTY;

    MutableComponent(String key, String text, Object... args) {
        this.key = key;
        this.text = text;
        this.args = args;
    }

    public MutableComponent append(Component sibling) {
        siblings.add(sibling);
        return this;
    }

    public MutableComponent append(String text) { return append(Component.literal(text)); }

    public List<Component> getSiblings() { return siblings; }

    public Style getStyle() { return style; }

    public MutableComponent setStyle(Style style) {
        this.style = style;
        return this;
    }

    /**
     * Replaces the current style outright, unlike Minecraft, which lays the given style over the
     * existing one, so fields the new style leaves unset keep their old values.
     */
    public MutableComponent withStyle(Style style) { return setStyle(style); }

    @Override
    public String getString() {
        StringBuilder sb = new StringBuilder(key == null ? text : translate(key, args));
        for (Component c : siblings) sb.append(c.getString());
        return sb.toString();
    }

    @Override
    public String toString() { return getString(); }

    /** Looks the key up in the language table; unknown keys stay as they are. */
    static synchronized String translate(String key, Object[] args) {
        String pattern = LANG.getOrDefault(key, key);
        Object[] shown = new Object[args.length];
        for (int i = 0; i < args.length; i++) shown[i] = args[i] instanceof Component c ? c.getString() : args[i];
        try {
            // String.format applies any Java conversion in the pattern, unlike Minecraft, which
            // fills only %s and %n$s placeholders and rejects other types.
            return args.length == 0 ? pattern : String.format(pattern, shown);
        } catch (RuntimeException e) {
            return pattern;
        }
    }

    private static void load(String namespace) {
        try (InputStream in = MutableComponent.class.getClassLoader().getResourceAsStream("assets/" + namespace + "/lang/en_us.json")) {
            if (in == null) return;
            JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject()
                    .entrySet().forEach(e -> LANG.putIfAbsent(e.getKey(), e.getValue().getAsString()));
        } catch (Exception e) {
            System.err.println("Could not read the " + namespace + " language file: " + e);
        }
    }
}
