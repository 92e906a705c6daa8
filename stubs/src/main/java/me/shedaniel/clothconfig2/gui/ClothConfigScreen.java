// Stand-in for Cloth Config: me.shedaniel.clothconfig2.gui.ClothConfigScreen (category tabs, a scrolling list of entries, Cancel and Save).
package me.shedaniel.clothconfig2.gui;

import java.util.List;
import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;
import me.shedaniel.clothconfig2.api.ConfigCategory;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class ClothConfigScreen extends Screen {
    private static final int TOP = 44;
    private final Screen parent;
    private final List<ConfigCategory> categories;
    private final Runnable savingRunnable;
    private int tab;
    private int scroll;
    private AbstractConfigListEntry<?> focusedEntry;

    public ClothConfigScreen(Screen parent, Component title, List<ConfigCategory> categories, Runnable savingRunnable) {
        super(title);
        this.parent = parent;
        this.categories = categories;
        this.savingRunnable = savingRunnable;
    }

    protected void init() {
        int w = Math.min(100, (width - 20) / Math.max(1, categories.size()));
        int x0 = (width - w * categories.size()) / 2;
        for (int i = 0; i < categories.size(); i++) {
            int index = i;
            Button b = addRenderableWidget(Button.builder(categories.get(i).getCategoryKey(), btn -> selectTab(index)).bounds(x0 + i * w, 20, w - 2, 20).build());
            b.active = i != tab;
        }
        addRenderableWidget(Button.builder(Component.literal("Cancel"), b -> onClose()).bounds(width / 2 - 154, height - 26, 150, 20).build());
        addRenderableWidget(Button.builder(Component.literal("Save & Quit"), b -> saveAll()).bounds(width / 2 + 4, height - 26, 150, 20).build());
    }

    private void selectTab(int index) {
        tab = index;
        scroll = 0;
        focus(null);
        init(minecraft, width, height);
    }

    private List<AbstractConfigListEntry<?>> entries() { return categories.isEmpty() ? List.of() : categories.get(tab).getEntries(); }

    private int rowWidth() { return Math.min(width - 20, 320); }

    private int bottom() { return height - 32; }

    private void focus(AbstractConfigListEntry<?> entry) {
        if (focusedEntry != null) focusedEntry.setFocused(false);
        focusedEntry = entry;
        if (entry != null) entry.setFocused(true);
    }

    public boolean hasErrors() {
        for (ConfigCategory c : categories)
            for (AbstractConfigListEntry<?> e : c.getEntries())
                if (e.getError().isPresent()) return true;
        return false;
    }

    public void saveAll() {
        // If any entry has an error, Save does nothing here; Cloth Config instead disables the
        // button and shows that the config cannot be saved.
        if (hasErrors()) return;
        for (ConfigCategory c : categories)
            for (AbstractConfigListEntry<?> e : c.getEntries()) e.save();
        if (savingRunnable != null) savingRunnable.run();
        minecraft.setScreen(parent);
    }

    /**
     * Cancel goes straight back to the parent; Cloth Config can first ask whether to quit without
     * saving when entries were changed.
     */
    public void onClose() { minecraft.setScreen(parent); }

    public void render(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        super.renderBackground(g, mouseX, mouseY, partialTick);
        g.fill(0, TOP - 2, width, bottom() + 2, 0x80000000);
        int x = (width - rowWidth()) / 2, y = TOP - scroll, i = 0;
        for (AbstractConfigListEntry<?> e : entries()) {
            int h = e.getItemHeight();
            if (y + h > TOP && y < bottom())
                e.render(g, i, y, x, rowWidth(), h, mouseX, mouseY, mouseX >= x && mouseX < x + rowWidth() && mouseY >= y && mouseY < y + h, partialTick);
            y += h;
            i++;
        }
        g.fill(0, 0, width, TOP - 2, 0xFF202020);
        g.fill(0, bottom() + 2, width, height, 0xFF202020);
        g.drawCenteredString(font, title, width / 2, 6, 0xFFFFFF);
        super.render(g, mouseX, mouseY, partialTick);
    }

    /** Drawn first in render, under the list. */
    public void renderBackground(GuiGraphics g, int mouseX, int mouseY, float partialTick) {}

    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        if (super.mouseClicked(mouseX, mouseY, button)) return true;
        int x = (width - rowWidth()) / 2, y = TOP - scroll;
        if (mouseY < TOP || mouseY >= bottom() || mouseX < x || mouseX >= x + rowWidth()) return false;
        for (AbstractConfigListEntry<?> e : entries()) {
            if (mouseY >= y && mouseY < y + e.getItemHeight()) {
                focus(e);
                return e.mouseClicked(mouseX, mouseY, button);
            }
            y += e.getItemHeight();
        }
        return false;
    }

    public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) {
        int total = 0;
        for (AbstractConfigListEntry<?> e : entries()) total += e.getItemHeight();
        scroll = Math.max(0, Math.min(Math.max(0, total - (bottom() - TOP)), scroll - (int) (scrollY * 20)));
        return true;
    }

    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        if (focusedEntry != null && focusedEntry.keyPressed(keyCode, scanCode, modifiers)) return true;
        if (keyCode == 264 || keyCode == 265) return mouseScrolled(0, 0, 0, keyCode == 264 ? -1 : 1);
        return super.keyPressed(keyCode, scanCode, modifiers);
    }

    public boolean charTyped(char c, int modifiers) {
        return focusedEntry != null && focusedEntry.charTyped(c, modifiers) || super.charTyped(c, modifiers);
    }
}
