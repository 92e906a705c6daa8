// Stand-in for Cloth Config: me.shedaniel.clothconfig2.api.AbstractConfigListEntry (only the members the mod calls).
package me.shedaniel.clothconfig2.api;

import java.util.Optional;
import java.util.function.Consumer;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public abstract class AbstractConfigListEntry<T> {
    private final Component fieldName;
    protected Consumer<T> saveConsumer;
    protected Component[] tooltip;
    private boolean focused;

    public AbstractConfigListEntry(Component fieldName) { this.fieldName = fieldName; }

    public Component getFieldName() { return fieldName; }

    public abstract T getValue();

    public Optional<Component> getError() { return Optional.empty(); }

    public void save() {
        if (saveConsumer != null) saveConsumer.accept(getValue());
    }

    public int getItemHeight() { return 24; }

    public boolean isFocused() { return focused; }

    public void setFocused(boolean focused) { this.focused = focused; }

    public void render(GuiGraphics g, int index, int y, int x, int entryWidth, int entryHeight, int mouseX, int mouseY, boolean isHovered, float delta) {
        var font = Minecraft.getInstance().font;
        g.drawString(font, fieldName, x, y + 6, getError().isPresent() ? 0xFF5555 : 0xFFFFFF);
        // The tooltip lines are drawn as grey text under the name while the left half of the row
        // is hovered, not as the floating tooltip box Cloth Config shows.
        if (isHovered && tooltip != null && mouseX < x + entryWidth / 2)
            for (int i = 0; i < tooltip.length; i++) g.drawString(font, tooltip[i], x, y + 16 + i * 9, 0xAAAAAA);
    }

    public boolean mouseClicked(double mouseX, double mouseY, int button) { return false; }

    public boolean keyPressed(int keyCode, int scanCode, int modifiers) { return false; }

    public boolean charTyped(char c, int modifiers) { return false; }
}
