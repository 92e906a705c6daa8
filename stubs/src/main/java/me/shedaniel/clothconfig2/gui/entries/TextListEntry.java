// Stand-in for Cloth Config: me.shedaniel.clothconfig2.gui.entries.TextListEntry (only the members the mod calls).
package me.shedaniel.clothconfig2.gui.entries;

import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class TextListEntry extends AbstractConfigListEntry<Object> {
    private final Component text;

    @Deprecated
    public TextListEntry(Component fieldName, Component text) {
        super(fieldName);
        this.text = text;
    }

    public Object getValue() { return null; }

    /**
     * This stub draws one unwrapped line, 12 pixels high; Cloth Config wraps long text over
     * several lines and sizes the row to fit.
     */
    public int getItemHeight() { return 12; }

    public void render(GuiGraphics g, int index, int y, int x, int entryWidth, int entryHeight, int mouseX, int mouseY, boolean isHovered, float delta) {
        g.drawString(Minecraft.getInstance().font, text, x, y + 2, 0xFFFFFF);
    }

    public boolean mouseClicked(double mouseX, double mouseY, int button) { return false; }
}
