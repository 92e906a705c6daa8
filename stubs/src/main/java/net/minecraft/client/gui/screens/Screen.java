// Stand-in for Minecraft 1.21.1: net.minecraft.client.gui.screens.Screen (only the members the mod calls).
package net.minecraft.client.gui.screens;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.narration.NarratableEntry;
import net.minecraft.client.gui.components.Renderable;
import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public abstract class Screen {
    protected Screen(Component p0) {}
    protected Minecraft minecraft;
    protected Font font;
    public int height;
    public int width;
    protected <T extends GuiEventListener & NarratableEntry> T addWidget(T p0) { return null; }
    protected <T extends GuiEventListener & Renderable & NarratableEntry> T addRenderableWidget(T p0) { return null; }
    protected void clearWidgets() {}
    public boolean mouseClicked(double p0, double p1, int p2) { return false; }
    public boolean mouseDragged(double p0, double p1, int p2, double p3, double p4) { return false; }
    public boolean mouseReleased(double p0, double p1, int p2) { return false; }
    protected void init() {}
    protected void renderBlurredBackground(float p0) {}
    public boolean isPauseScreen() { return false; }
    public boolean keyPressed(int p0, int p1, int p2) { return false; }
    public void onClose() {}
    public void render(GuiGraphics p0, int p1, int p2, float p3) {}
    public void renderBackground(GuiGraphics p0, int p1, int p2, float p3) {}
    public void renderTransparentBackground(GuiGraphics p0) {}
    protected Screen() {}
}
