// Stand-in for Cloth Config: me.shedaniel.clothconfig2.gui.entries.TextListEntry (only the members the mod calls).
package me.shedaniel.clothconfig2.gui.entries;

import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public class TextListEntry extends AbstractConfigListEntry {
    public TextListEntry(Component p0, Component p1) {}
    public boolean mouseClicked(double p0, double p1, int p2) { return false; }
    public int getItemHeight() { return 0; }
    public void render(GuiGraphics p0, int p1, int p2, int p3, int p4, int p5, int p6, int p7, boolean p8, float p9) {}
    protected TextListEntry() {}
}
