// Stand-in for Minecraft 1.21.1: net.minecraft.client.gui.components.AbstractWidget (only the members the mod calls).
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.narration.NarratableEntry;
import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public abstract class AbstractWidget implements Renderable, GuiEventListener, NarratableEntry {
    public boolean visible;
    public boolean mouseClicked(double p0, double p1, int p2) { return false; }
    public final void render(GuiGraphics p0, int p1, int p2, float p3) {}
    public void setHeight(int p0) {}
    public void setMessage(Component p0) {}
    public void setTooltip(Tooltip p0) {}
    public void setWidth(int p0) {}
    public void setX(int p0) {}
    public void setY(int p0) {}
    protected AbstractWidget() {}
}
