// Stand-in for Minecraft 1.21.1: net.minecraft.client.gui.screens.inventory.AbstractContainerScreen (a menu's panel with its title and slots).
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen {
    protected final T menu;
    protected final Inventory playerInventory;
    protected int imageWidth = 176;
    protected int imageHeight = 166;
    protected int leftPos;
    protected int topPos;

    public AbstractContainerScreen(T menu, Inventory playerInventory, Component title) {
        super(title);
        this.menu = menu;
        this.playerInventory = playerInventory;
    }

    public T getMenu() { return menu; }

    protected void init() {
        leftPos = (width - imageWidth) / 2;
        topPos = (height - imageHeight) / 2;
    }

    public void render(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        super.render(g, mouseX, mouseY, partialTick);
        g.fill(leftPos, topPos, leftPos + imageWidth, topPos + imageHeight, 0xFFC6C6C6);
        g.renderOutline(leftPos, topPos, imageWidth, imageHeight, 0xFF000000);
        g.drawString(font, title, leftPos + 8, topPos + 6, 0x404040, false);
        renderBg(g, partialTick, mouseX, mouseY);
        ItemStack hovered = null;
        for (Slot slot : menu.slots) {
            int x = leftPos + slot.x, y = topPos + slot.y;
            g.fill(x - 1, y - 1, x + 17, y + 17, 0xFF8B8B8B);
            ItemStack stack = slot.getItem();
            if (stack.isEmpty()) continue;
            // No item icons: a square coloured from the item's id, with its first letters and the count.
            String id = BuiltInRegistries.ITEM.getKey(stack.getItem()).getPath();
            g.fill(x + 1, y + 1, x + 15, y + 15, 0xFF000000 | id.hashCode() & 0x7F7F7F);
            g.drawString(font, id.substring(0, Math.min(2, id.length())).toUpperCase(), x + 2, y + 2, 0xFFFFFF);
            if (stack.getCount() > 1) g.drawString(font, String.valueOf(stack.getCount()), x + 17 - font.width(String.valueOf(stack.getCount())), y + 9, 0xFFFF55);
            if (mouseX >= x && mouseX < x + 16 && mouseY >= y && mouseY < y + 16) hovered = stack;
        }
        if (hovered != null) {
            // Only the hover name is shown, where Minecraft's item tooltip also lists the item's
            // further lines, such as enchantments.
            g.fill(mouseX + 8, mouseY - 14, mouseX + 12 + font.width(hovered.getHoverName()), mouseY - 2, 0xF0100010);
            g.drawString(font, hovered.getHoverName(), mouseX + 10, mouseY - 12, 0xFFFFFF);
        }
    }

    protected void renderBg(GuiGraphics g, float partialTick, int mouseX, int mouseY) {}

    public boolean isPauseScreen() { return false; }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        for (Slot slot : menu.slots) {
            int x = leftPos + slot.x, y = topPos + slot.y;
            if (mouseX >= x && mouseX < x + 16 && mouseY >= y && mouseY < y + 16) {
                // Every slot click goes out as PICKUP with the raw mouse button, while Minecraft
                // also sends QUICK_MOVE on shift-click and handles drag-splitting and clicks
                // outside the panel, none of which this stub does.
                minecraft.gameMode.handleInventoryMouseClick(menu.containerId, slot.index, button, net.minecraft.world.inventory.ClickType.PICKUP, minecraft.player);
                return true;
            }
        }
        return super.mouseClicked(mouseX, mouseY, button);
    }

    @Override
    public void onClose() {
        if (minecraft.player != null) minecraft.player.closeContainer();
        super.onClose();
    }
}
