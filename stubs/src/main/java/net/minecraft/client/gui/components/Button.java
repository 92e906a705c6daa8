// Stand-in for Minecraft 1.21.1: net.minecraft.client.gui.components.Button (only the members the mod calls).
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;
import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public class Button extends AbstractWidget {
    public static Builder builder(Component p0, OnPress p1) { return null; }
    protected Button() {}
    public static class Builder {
        public Builder bounds(int p0, int p1, int p2, int p3) { return null; }
        public Builder tooltip(Tooltip p0) { return null; }
        public Button build() { return null; }
        protected Builder() {}
    }
    public interface OnPress {
        void onPress(Button p0);
    }
}
