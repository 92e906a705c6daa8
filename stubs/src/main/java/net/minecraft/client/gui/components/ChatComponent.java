// Stand-in for Minecraft 1.21.1: net.minecraft.client.gui.components.ChatComponent (only the members the mod calls).
package net.minecraft.client.gui.components;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class ChatComponent {
    private static final long SHOWN_MS = 10_000;
    private final Minecraft minecraft;
    private final List<Component> messages = new ArrayList<>();
    private final List<Long> times = new ArrayList<>();

    public ChatComponent(Minecraft minecraft) { this.minecraft = minecraft; }

    /** Every line that reaches the chat or the action bar is printed to the console, once, here. */
    public static void print(Component message) { System.out.println("[CHAT] " + message.getString()); }

    public void addMessage(Component message) {
        print(message);
        messages.add(0, message);
        times.add(0, System.currentTimeMillis());
        if (messages.size() > 100) {
            messages.remove(100);
            times.remove(100);
        }
    }

    public void clearMessages(boolean clearSentMsgHistory) {
        messages.clear();
        times.clear();
    }

    public void render(GuiGraphics g) {
        long now = System.currentTimeMillis();
        int y = g.guiHeight() - 40;
        // Each message is one unwrapped line and at most ten show, with no fade, unlike Minecraft,
        // which wraps messages to the chat width and fades them out.
        for (int i = 0; i < messages.size() && i < 10 && now - times.get(i) < SHOWN_MS; i++, y -= 9) {
            g.fill(0, y - 1, 322, y + 8, 0x80000000);
            g.drawString(minecraft.font, messages.get(i), 2, y, 0xFFFFFF);
        }
    }
}
