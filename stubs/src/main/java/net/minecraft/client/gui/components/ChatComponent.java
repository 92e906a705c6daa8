// Stand-in for Minecraft 1.21.1: net.minecraft.client.gui.components.ChatComponent (only the members the mod calls).
package net.minecraft.client.gui.components;
import net.minecraft.network.chat.Component;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public class ChatComponent {
    public void clearMessages(boolean p0) {}
    protected ChatComponent() {}
    public void addMessage(Component message) {}
}
