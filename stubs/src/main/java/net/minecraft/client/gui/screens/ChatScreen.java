// Stand-in for Minecraft 1.21.1: net.minecraft.client.gui.screens.ChatScreen (only the members the mod calls).
package net.minecraft.client.gui.screens;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class ChatScreen extends Screen {
    private String input;

    public ChatScreen(String initial) {
        super(Component.translatable("chat_screen.title"));
        this.input = initial;
    }

    public boolean charTyped(char c, int modifiers) {
        input += c;
        return true;
    }

    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        if (keyCode == 259 && !input.isEmpty()) {
            input = input.substring(0, input.length() - 1);
            return true;
        }
        if (keyCode == 257 || keyCode == 335) {
            if (!input.isBlank() && minecraft.player != null) {
                // Only commands are sent; other text is dropped, unlike Minecraft, which sends it
                // as a chat message.
                if (input.startsWith("/")) minecraft.player.connection.sendCommand(input.substring(1));
            }
            minecraft.setScreen(null);
            return true;
        }
        return super.keyPressed(keyCode, scanCode, modifiers);
    }

    public void render(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        g.fill(2, height - 14, width - 2, height - 2, 0x80000000);
        g.drawString(font, input + "_", 4, height - 12, 0xE0E0E0);
    }

    public boolean isPauseScreen() { return false; }
}
