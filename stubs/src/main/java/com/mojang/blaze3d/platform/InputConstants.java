// Stand-in for Minecraft 1.21.1 (Blaze3D): com.mojang.blaze3d.platform.InputConstants (only the members the mod calls).
package com.mojang.blaze3d.platform;

import java.util.Map;
import org.lwjgl.glfw.GLFW;

public class InputConstants {
    public static final int KEY_ESCAPE = GLFW.GLFW_KEY_ESCAPE;

    /** GLFW key codes by the names {@code type KEY} accepts (single letters and digits map to themselves). */
    public static final Map<String, Integer> NAMES = Map.ofEntries(Map.entry("escape", GLFW.GLFW_KEY_ESCAPE),
            Map.entry("enter", GLFW.GLFW_KEY_ENTER), Map.entry("tab", GLFW.GLFW_KEY_TAB), Map.entry("backspace", GLFW.GLFW_KEY_BACKSPACE),
            Map.entry("space", GLFW.GLFW_KEY_SPACE), Map.entry("left", GLFW.GLFW_KEY_LEFT), Map.entry("right", GLFW.GLFW_KEY_RIGHT),
            Map.entry("up", GLFW.GLFW_KEY_UP), Map.entry("down", GLFW.GLFW_KEY_DOWN), Map.entry("delete", GLFW.GLFW_KEY_DELETE),
            Map.entry("home", GLFW.GLFW_KEY_HOME), Map.entry("end", GLFW.GLFW_KEY_END), Map.entry("shift", GLFW.GLFW_KEY_LEFT_SHIFT));

    public static int keyCode(String name) {
        if (name.length() == 1) return Character.toUpperCase(name.charAt(0));
        Integer code = NAMES.get(name.toLowerCase());
        if (code == null) throw new IllegalArgumentException("unknown key " + name);
        return code;
    }

    public static enum Type {
        KEYSYM, SCANCODE, MOUSE;
    }
}
