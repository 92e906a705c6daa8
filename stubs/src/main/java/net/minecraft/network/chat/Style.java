// Stand-in for Minecraft 1.21.1: net.minecraft.network.chat.Style (colour and bold only).
package net.minecraft.network.chat;

public record Style(Integer color, boolean bold) {
    public static final Style EMPTY = new Style(null, false);

    public Style withColor(int rgb) { return new Style(rgb, bold); }

    public Style withBold(boolean bold) { return new Style(color, bold); }
}
