// Stand-in for Minecraft 1.21.1: net.minecraft.client.gui.Font (only the members the mod calls).
package net.minecraft.client.gui;

import net.minecraft.network.chat.FormattedText;
import net.minecraft.util.FormattedCharSequence;
import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public class Font {
    public final int lineHeight = 0;
    public List<FormattedCharSequence> split(FormattedText p0, int p1) { return null; }
    protected Font() {}
}
