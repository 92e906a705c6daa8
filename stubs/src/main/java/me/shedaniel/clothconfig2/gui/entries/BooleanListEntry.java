// Stand-in for Cloth Config: me.shedaniel.clothconfig2.gui.entries.BooleanListEntry (only the members the mod calls).
package me.shedaniel.clothconfig2.gui.entries;

import java.util.function.Consumer;
import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class BooleanListEntry extends AbstractConfigListEntry<Boolean> {
    private boolean value;
    private int buttonX, buttonY, buttonW;

    public BooleanListEntry(Component fieldName, boolean value, Consumer<Boolean> saveConsumer) {
        super(fieldName);
        this.value = value;
        this.saveConsumer = saveConsumer;
    }

    public Boolean getValue() { return value; }

    public void render(GuiGraphics g, int index, int y, int x, int entryWidth, int entryHeight, int mouseX, int mouseY, boolean isHovered, float delta) {
        super.render(g, index, y, x, entryWidth, entryHeight, mouseX, mouseY, isHovered, delta);
        buttonW = 150;
        buttonX = x + entryWidth - buttonW;
        buttonY = y;
        g.fill(buttonX, y, buttonX + buttonW, y + 20, 0xFF4A4A4A);
        g.renderOutline(buttonX, y, buttonW, 20, isFocused() ? 0xFFFFFFFF : 0xFF000000);
        g.drawCenteredString(Minecraft.getInstance().font, value ? "\u00a7aYes" : "\u00a7cNo", buttonX + buttonW / 2, y + 6, 0xFFFFFF);
    }

    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        if (button != 0 || mouseX < buttonX || mouseX >= buttonX + buttonW || mouseY < buttonY || mouseY >= buttonY + 20) return false;
        value = !value;
        return true;
    }

    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        // Only GLFW Enter (257) and Space (32) toggle here; Minecraft's buttons also accept keypad
        // Enter (335).
        if (keyCode != 257 && keyCode != 32) return false;
        value = !value;
        return true;
    }
}
