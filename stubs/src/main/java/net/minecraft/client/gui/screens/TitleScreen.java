// Stand-in for Minecraft 1.21.1: net.minecraft.client.gui.screens.TitleScreen (only the members the mod calls).
package net.minecraft.client.gui.screens;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

public class TitleScreen extends Screen {
    public TitleScreen() { super(Component.translatable("narrator.screen.title")); }

    /**
     * Only Quit Game here; Minecraft's title screen also offers Singleplayer, Multiplayer and
     * Options buttons.
     */
    protected void init() {
        addRenderableWidget(Button.builder(Component.literal("Quit Game"), b -> minecraft.stop()).bounds(width / 2 - 100, height / 4 + 96, 200, 20).build());
    }

    public void render(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        super.render(g, mouseX, mouseY, partialTick);
        g.drawCenteredString(font, "MINECRAFT", width / 2, height / 4, 0xFFFFFF);
        g.drawString(font, "Minecraft 1.21.1 (stand-in)", 2, height - 10, 0xFFFFFF);
    }

    public boolean shouldCloseOnEsc() { return false; }

    public boolean isPauseScreen() { return false; }
}
