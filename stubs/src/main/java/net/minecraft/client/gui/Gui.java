// Stand-in for Minecraft 1.21.1: net.minecraft.client.gui.Gui (only the members the mod calls).
package net.minecraft.client.gui;
import net.minecraft.network.chat.Component;

import net.minecraft.client.gui.components.ChatComponent;
import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public class Gui {
    public ChatComponent getChat() { return null; }
    protected Gui() {}
    public void setOverlayMessage(Component message, boolean animate) {}
}
