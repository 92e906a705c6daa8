// Stand-in for Minecraft 1.21.1: net.minecraft.client.gui.GuiGraphics (only the members the mod calls).
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;
import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public class GuiGraphics {
    public PoseStack pose() { return null; }
    public int drawString(Font p0, Component p1, int p2, int p3, int p4) { return 0; }
    public int drawString(Font p0, FormattedCharSequence p1, int p2, int p3, int p4, boolean p5) { return 0; }
    public int guiHeight() { return 0; }
    public int guiWidth() { return 0; }
    public void drawCenteredString(Font p0, Component p1, int p2, int p3, int p4) {}
    public void fill(int p0, int p1, int p2, int p3, int p4) {}
    public void flush() {}
    protected GuiGraphics() {}
}
