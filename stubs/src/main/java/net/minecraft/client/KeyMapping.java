// Stand-in for Minecraft 1.21.1: net.minecraft.client.KeyMapping (only the members the mod calls).
package net.minecraft.client;

import java.util.HashMap;
import java.util.Map;
import com.mojang.blaze3d.platform.InputConstants;

public class KeyMapping implements Comparable<KeyMapping> {
    private static final Map<String, KeyMapping> ALL = new HashMap<>();
    private final String name;
    private final String category;
    private final int keyCode;
    private boolean isDown;
    private int clickCount;

    public KeyMapping(String name, InputConstants.Type type, int keyCode, String category) {
        this.name = name;
        this.keyCode = keyCode;
        this.category = category;
        ALL.put(name, this);
    }

    public KeyMapping(String name, int keyCode, String category) { this(name, InputConstants.Type.KEYSYM, keyCode, category); }

    /** The mapping of that name (the console's {@code key NAME}). */
    public static KeyMapping get(String name) { return ALL.get(name); }

    public String getName() { return name; }
    public String getCategory() { return category; }
    public int getDefaultKey() { return keyCode; }
    public boolean isDown() { return isDown; }
    public void setDown(boolean down) { isDown = down; }

    /** A press as the keyboard handler reports it: down, and one click queued. */
    public void click() {
        isDown = true;
        clickCount++;
    }

    public boolean consumeClick() {
        if (clickCount == 0) return false;
        clickCount--;
        return true;
    }

    @Override
    public int compareTo(KeyMapping o) { return name.compareTo(o.name); }
}
