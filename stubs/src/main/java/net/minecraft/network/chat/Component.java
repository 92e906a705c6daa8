// Stand-in for Minecraft 1.21.1: net.minecraft.network.chat.Component (only the members the mod calls).
package net.minecraft.network.chat;

public interface Component extends FormattedText {
    String getString();

    static MutableComponent empty() { return new MutableComponent(null, ""); }

    static MutableComponent literal(String text) { return new MutableComponent(null, text); }

    static MutableComponent translatable(String key) { return new MutableComponent(key, null); }

    static MutableComponent translatable(String key, Object... args) { return new MutableComponent(key, null, args); }
}
