// Stand-in for Cloth Config: me.shedaniel.clothconfig2.gui.entries.DoubleListEntry (only the members the mod calls).
package me.shedaniel.clothconfig2.gui.entries;

import java.util.Optional;
import java.util.function.Consumer;
import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class DoubleListEntry extends AbstractConfigListEntry<Double> {
    private String text;
    private final double min, max;

    public DoubleListEntry(Component fieldName, double value, double min, double max, Consumer<Double> saveConsumer, Component[] tooltip) {
        super(fieldName);
        this.text = String.valueOf(value);
        this.min = min;
        this.max = max;
        this.saveConsumer = saveConsumer;
        this.tooltip = tooltip;
    }

    public Double getValue() {
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return 0.0;
        }
    }

    public Optional<Component> getError() {
        try {
            double v = Double.parseDouble(text);
            if (v < min) return Optional.of(Component.literal("Value too small! (min " + min + ")"));
            if (v > max) return Optional.of(Component.literal("Value too large! (max " + max + ")"));
            return Optional.empty();
        } catch (NumberFormatException e) {
            return Optional.of(Component.literal("Not a valid number: " + text));
        }
    }

    public void render(GuiGraphics g, int index, int y, int x, int entryWidth, int entryHeight, int mouseX, int mouseY, boolean isHovered, float delta) {
        super.render(g, index, y, x, entryWidth, entryHeight, mouseX, mouseY, isHovered, delta);
        int fx = x + entryWidth - 148;
        g.fill(fx - 1, y + 1, fx + 147, y + 19, isFocused() ? 0xFFFFFFFF : getError().isPresent() ? 0xFFFF5555 : 0xFFA0A0A0);
        g.fill(fx, y + 2, fx + 146, y + 18, 0xFF000000);
        g.drawString(Minecraft.getInstance().font, text + (isFocused() ? "_" : ""), fx + 4, y + 6, getError().isPresent() ? 0xFF5555 : 0xE0E0E0);
    }

    public boolean mouseClicked(double mouseX, double mouseY, int button) { return button == 0; }

    /**
     * Digits, '.', '-' and keypad digits are appended from GLFW key codes, ignoring modifiers, and
     * Backspace trims the end; Cloth Config edits the value in a text box with a movable cursor
     * and typed characters.
     */
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        if (keyCode == 259 && !text.isEmpty()) text = text.substring(0, text.length() - 1);
        else if (keyCode >= 48 && keyCode <= 57 || keyCode == 46 || keyCode == 45) text += (char) keyCode;
        else if (keyCode >= 320 && keyCode <= 329) text += (char) ('0' + keyCode - 320);
        else return false;
        return true;
    }

}
