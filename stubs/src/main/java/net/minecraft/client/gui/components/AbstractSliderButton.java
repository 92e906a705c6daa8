// Stand-in for Minecraft 1.21.1: net.minecraft.client.gui.components.AbstractSliderButton (only the members the mod calls).
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public abstract class AbstractSliderButton extends AbstractWidget {
    protected double value;

    public AbstractSliderButton(int x, int y, int width, int height, Component message, double value) {
        super(x, y, width, height, message);
        this.value = value;
    }

    protected abstract void updateMessage();

    protected abstract void applyValue();

    protected void renderWidget(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        // Flat coloured rectangles stand in for Minecraft's slider sprites.
        g.fill(getX(), getY(), getX() + width, getY() + height, 0xFF202020);
        g.renderOutline(getX(), getY(), width, height, isHovered || isFocused() ? 0xFFFFFFFF : 0xFF000000);
        int hx = getX() + (int) (value * (width - 8));
        g.fill(hx, getY(), hx + 8, getY() + height, isHovered ? 0xFFC0C0C0 : 0xFF909090);
        renderScrollingString(g, 0xFFFFFF);
    }

    public void onClick(double mouseX, double mouseY) { setValueFromMouse(mouseX); }

    protected void onDrag(double mouseX, double mouseY, double dragX, double dragY) { setValueFromMouse(mouseX); }

    private void setValueFromMouse(double mouseX) { setValue((mouseX - (getX() + 4)) / (width - 8)); }

    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        if (keyCode != 263 && keyCode != 262) return false;
        setValue(value + (keyCode == 263 ? -1.0 : 1.0) / (width - 8));
        return true;
    }

    private void setValue(double v) {
        double old = value;
        value = Math.max(0, Math.min(1, v));
        if (old != value) applyValue();
        updateMessage();
    }
}
