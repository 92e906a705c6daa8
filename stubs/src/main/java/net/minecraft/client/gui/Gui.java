// Stand-in for Minecraft 1.21.1: net.minecraft.client.gui.Gui (only the members the mod calls).
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.ChatComponent;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class Gui {
    private final Minecraft minecraft;
    private final ChatComponent chat;
    private Component overlayMessage;
    private long overlayTime;
    /** The layers by id, bottom first; RegisterGuiLayersEvent adds to it. */
    public final List<Map.Entry<ResourceLocation, LayeredDraw.Layer>> layers = new ArrayList<>();

    public Gui(Minecraft minecraft) {
        this.minecraft = minecraft;
        this.chat = new ChatComponent(minecraft);
        layers.add(Map.entry(ResourceLocation.fromNamespaceAndPath("minecraft", "overlay_message"), (g, dt) -> renderOverlayMessage(g)));
        layers.add(Map.entry(ResourceLocation.fromNamespaceAndPath("minecraft", "chat"), (g, dt) -> chat.render(g)));
    }

    /** The action bar line above the hotbar, shown for 3 s. */
    public void setOverlayMessage(Component message, boolean animateColor) {
        // animateColor is ignored and the text is always white, unlike Minecraft, which cycles the
        // hue when it is true; the message is also echoed to standard output.
        ChatComponent.print(message);
        overlayMessage = message;
        overlayTime = System.currentTimeMillis();
    }

    private void renderOverlayMessage(GuiGraphics g) {
        if (overlayMessage != null && System.currentTimeMillis() - overlayTime < 3000)
            g.drawCenteredString(minecraft.font, overlayMessage, g.guiWidth() / 2, g.guiHeight() - 68, 0xFFFFFF);
    }

    public ChatComponent getChat() { return chat; }

    public void render(GuiGraphics graphics, DeltaTracker deltaTracker) {
        if (minecraft.options.hideGui) return;
        for (Map.Entry<ResourceLocation, LayeredDraw.Layer> e : layers) e.getValue().render(graphics, deltaTracker);
    }
}
