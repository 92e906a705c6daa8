/*
 * Full-screen editor for where the needs-bar HUD sits, reading and changing the shared ModConfig
 * in place, so every drag, key nudge or button click shows at once in the live preview. A bottom
 * bar of buttons cycles the anchor, nudges the offset, toggles grid snap, opens the guide, resets
 * or saves. Mouse dragging turns the pointer's travel into offsets relative to the chosen anchor,
 * snapped to 5 pixels while the grid is on. A tutorial card takes all input until it is dismissed,
 * which records it as seen. Closing saves the config and returns to the screen that opened this
 * one.
 */
package pgc.toilet.real.client.gui;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

import org.lwjgl.glfw.GLFW;

import pgc.toilet.real.client.ToiletRealClient;
import pgc.toilet.real.config.ModConfig;

/**
 * Dedicated screen for adjusting the Toilet Real mod's HUD position,
 * toggling grid snapping, and cycling anchor presets.
 */
@OnlyIn(Dist.CLIENT)
public class HudPositionScreen extends Screen {

    /**
     * Screen restored by onClose; it may be null.
     */
    private final Screen parent;
    /**
     * Same config object the HUD reads, so edits apply before any save; only dismissTutorial and
     * onClose write it to disk.
     */
    private final ModConfig config;

    /**
     * Each entry is wrapped separately to the card's text width, both when sizing the card and
     * when drawing it, so the two stay in step.
     */
    private static final String[] TUTORIAL_SECTIONS = {
        "§a✥ Drag & Drop: §7Click and drag needs bar anywhere.",
        "§b⚓ Anchor: §7Cycle presets (Right, Health bar, Corners).",
        "§e⊞ Grid Snap: §7Press §fG§7 or click button for 5px snap.",
        "§d◀ ▶ ▲ ▼: §7Arrow keys or buttons for fine 1-2px nudging.",
        "§c↺ Reset / ✔ Save: §7↺ resets position. ESC saves changes."
    };

    /**
     * Set only by a left click on the preview; it also switches the border and badge to their
     * moving style.
     */
    private boolean dragging = false;
    /**
     * Pointer position at the start of the drag, cut to whole pixels.
     */
    private int dragStartX = 0;
    private int dragStartY = 0;
    /**
     * Offsets captured at drag start; each drag step recomputes from these rather than adding
     * deltas, so grid rounding never builds up.
     */
    private int initialOffsetX = 0;
    private int initialOffsetY = 0;
    /**
     * Lives only on this instance and is not stored in config, so every newly opened editor starts
     * with snapping on.
     */
    private boolean gridEnabled = true;

    // Bottom Bar Buttons
    private Button anchorButton;
    private Button gridButton;

    // Tutorial State
    private boolean showTutorial = false;
    /**
     * Registered with addWidget rather than addRenderableWidget, so super.render never draws it;
     * render paints it only while the card is open.
     */
    private Button gotItButton;

    public HudPositionScreen(Screen parent) {
        super(Component.literal("Toilet Real HUD Editor"));
        this.parent = parent;
        this.config = ModConfig.getConfig();
    }

    /**
     * Returns {cardX, cardY, cardW, cardH, textW}, shared by init, render and mouseClicked. Width
     * 400 gives cardW 320, cardX 40 and textW 296; below a 244-pixel width the card stays 220 wide
     * and cardX goes negative. If all five sections fit on one line with a 9-pixel font, cardH is
     * 26 + 5*12 + 30 = 116.
     */
    private int[] getTutorialBounds() {
        int maxCardW = Math.min(320, width - 24);
        int cardW = Math.max(220, maxCardW);
        int cardX = (width - cardW) / 2;
        int textW = cardW - 24;

        int totalLines = 0;
        for (String sec : TUTORIAL_SECTIONS) {
            totalLines += this.font.split(Component.literal(sec), textW).size();
        }
        
        int headerH = 26;
        int textH = totalLines * (this.font.lineHeight + 3);
        int footerH = 30;
        int cardH = headerH + textH + footerH;
        // Centres the card vertically but keeps its top at least 8 pixels from the screen edge.
        int cardY = Math.max(8, (height - cardH) / 2);
        
        return new int[] { cardX, cardY, cardW, cardH, textW };
    }

    @Override
    protected void init() {
        super.init();

        // Recomputed on every init, including after a resize, so a card opened with "?" after it
        // was seen closes again.
        showTutorial = !config.hasSeenHudTutorial;

        // --- Centered sleek bar layout ---
        int barW = 224;
        int barH = 18;
        int barX = (width - barW) / 2;
        int barY = height - 20;

        // Buttons run left to right along the 224-wide bar; the widths plus gaps end at barX +
        // 205, inside the bar.
        int curX = barX + 3;
        int btnY = barY + 1;
        int btnH = 16;

        // 1. Anchor cycle button
        anchorButton = Button.builder(getAnchorIcon(), b -> this.cycleAnchor())
                .bounds(curX, btnY, 40, btnH)
                .tooltip(Tooltip.create(Component.literal("Anchor: " + config.hudAnchor.name() + " (Click to cycle)")))
                .build();
        addRenderableWidget(anchorButton);
        // Each step adds the button's width plus a 1 to 3 pixel gap.
        curX += 42;

        // 2. Nudge Left (◀)
        addRenderableWidget(Button.builder(Component.literal("◀"), b -> this.config.hudOffsetX -= 2)
                .bounds(curX, btnY, 16, btnH)
                .tooltip(Tooltip.create(Component.literal("Nudge Left (-2px)")))
                .build());
        curX += 17;

        // 3. Nudge Right (▶)
        addRenderableWidget(Button.builder(Component.literal("▶"), b -> this.config.hudOffsetX += 2)
                .bounds(curX, btnY, 16, btnH)
                .tooltip(Tooltip.create(Component.literal("Nudge Right (+2px)")))
                .build());
        curX += 19;

        // 4. Nudge Up (▲)
        addRenderableWidget(Button.builder(Component.literal("▲"), b -> this.config.hudOffsetY -= 2)
                .bounds(curX, btnY, 16, btnH)
                .tooltip(Tooltip.create(Component.literal("Nudge Up (-2px)")))
                .build());
        curX += 17;

        // 5. Nudge Down (▼)
        addRenderableWidget(Button.builder(Component.literal("▼"), b -> this.config.hudOffsetY += 2)
                .bounds(curX, btnY, 16, btnH)
                .tooltip(Tooltip.create(Component.literal("Nudge Down (+2px)")))
                .build());
        curX += 19;

        // 6. Grid Toggle Button (⊞)
        gridButton = Button.builder(getGridIcon(), b -> toggleGrid())
                .bounds(curX, btnY, 20, btnH)
                .tooltip(Tooltip.create(Component.literal("Toggle 5px Grid Snap (G)")))
                .build();
        addRenderableWidget(gridButton);
        curX += 22;

        // 7. Tutorial Toggle Button (?)
        addRenderableWidget(Button.builder(Component.literal("?"), b -> {
            // Hiding the card this way leaves hasSeenHudTutorial untouched, unlike
            // dismissTutorial.
            showTutorial = !showTutorial;
            if (gotItButton != null) gotItButton.visible = showTutorial;
        }).bounds(curX, btnY, 18, btnH)
                .tooltip(Tooltip.create(Component.literal("Show Tutorial Guide")))
                .build());
        curX += 20;

        // 8. Reset Button (↺)
        addRenderableWidget(Button.builder(Component.literal("↺"), b -> {
            // Returns to the first preset with zero offsets.
            config.hudAnchor = ModConfig.HudAnchor.DEFAULT_RIGHT;
            config.hudOffsetX = 0;
            config.hudOffsetY = 0;
            // Only the anchor button shows state that a reset changes.
            updateButtonLabels();
        }).bounds(curX, btnY, 20, btnH)
                .tooltip(Tooltip.create(Component.literal("Reset to Default Position")))
                .build());
        curX += 22;

        // 9. Save & Exit Button (✔)
        addRenderableWidget(Button.builder(Component.literal("✔"), b -> this.onClose())
                .bounds(curX, btnY, 24, btnH)
                .tooltip(Tooltip.create(Component.literal("Save & Exit (ESC)")))
                .build());

        // Setup "Got It" button in tutorial card
        int[] tb = getTutorialBounds();
        // Its placement here is provisional; render sets bounds again each frame from the current
        // card size.
        gotItButton = Button.builder(Component.literal("✔ Got It"), b -> dismissTutorial())
                .bounds((this.width - 90) / 2, tb[1] + tb[3] - 24, 90, 18)
                .build();
        gotItButton.visible = showTutorial;
        addWidget(gotItButton);
    }

    /**
     * Saves right away so the card stays hidden even if the editor is left some other way than
     * onClose.
     */
    private void dismissTutorial() {
        showTutorial = false;
        config.hasSeenHudTutorial = true;
        ModConfig.save();
        if (gotItButton != null) gotItButton.visible = false;
    }

    private Component getAnchorIcon() {
        // The switch expression must cover every HudAnchor constant, so adding a constant requires
        // a case here.
        String icon = switch (config.hudAnchor) {
            case DEFAULT_RIGHT -> "⚓R";
            case ABOVE_HEALTH -> "⚓H";
            case TOP_LEFT -> "⚓↖";
            case TOP_RIGHT -> "⚓↗";
            case BOTTOM_LEFT -> "⚓↙";
            case BOTTOM_RIGHT -> "⚓↘";
        };
        return Component.literal(icon);
    }

    private Component getGridIcon() {
        return Component.literal(gridEnabled ? "§a⊞" : "§7⊞");
    }

    private void toggleGrid() {
        gridEnabled = !gridEnabled;
        if (gridButton != null) {
            gridButton.setMessage(getGridIcon());
        }
    }

    /**
     * Moves to the next constant in declaration order, wrapping the last back to the first.
     * Offsets are cleared because they are relative to the anchor's base point and would mean a
     * different place under the new anchor.
     */
    private void cycleAnchor() {
        ModConfig.HudAnchor[] anchors = ModConfig.HudAnchor.values();
        int next = (config.hudAnchor.ordinal() + 1) % anchors.length;
        config.hudAnchor = anchors[next];
        config.hudOffsetX = 0;
        config.hudOffsetY = 0;
        updateButtonLabels();
    }

    /**
     * Must follow any anchor change, or the icon and tooltip show the old preset.
     */
    private void updateButtonLabels() {
        if (anchorButton != null) {
            anchorButton.setMessage(getAnchorIcon());
            anchorButton.setTooltip(Tooltip.create(Component.literal("Anchor: " + config.hudAnchor.name() + " (Click to cycle)")));
        }
    }

    /** Compute current Toilet Real HUD Left X coordinate */
    public int getHudX() {
        // 81 is the preview's width, so right-hand anchors leave a 10-pixel margin. With width
        // 427, DEFAULT_RIGHT gives 213 + 10 = 223 and ABOVE_HEALTH gives 122, the left hotbar
        // guide line.
        int baseX = switch (config.hudAnchor) {
            case DEFAULT_RIGHT -> (this.width / 2) + 10;
            case ABOVE_HEALTH -> (this.width / 2) - 91;
            case TOP_LEFT -> 10;
            case TOP_RIGHT -> this.width - 81 - 10;
            case BOTTOM_LEFT -> 10;
            case BOTTOM_RIGHT -> this.width - 81 - 10;
        };
        return baseX + config.hudOffsetX;
    }

    /** Compute current Toilet Real HUD Top Y coordinate */
    public int getHudY() {
        int baseY = switch (config.hudAnchor) {
            // With height 240 the bar-side anchors give 186 and the bottom corners 215; the
            // 14-high preview then ends 11 pixels above the screen bottom.
            case DEFAULT_RIGHT, ABOVE_HEALTH -> (this.height - 39) - 15;
            case TOP_LEFT, TOP_RIGHT -> 10;
            case BOTTOM_LEFT, BOTTOM_RIGHT -> (this.height - 10) - 15;
        };
        return baseY + config.hudOffsetY;
    }

    /**
     * All three background hooks draw nothing, so the game stays visible behind the editor.
     */
    @Override
    public void renderBackground(GuiGraphics context, int mouseX, int mouseY, float delta) {
        // No background blur or overlay shadow
    }

    @Override
    protected void renderBlurredBackground(float partialTick) {
        // No background blur
    }

    @Override
    public void renderTransparentBackground(GuiGraphics context) {
        // No darkening or background shadow mask
    }

    @Override
    public void render(GuiGraphics context, int mouseX, int mouseY, float delta) {
        // 1. Draw dynamic grid snap lines
        if (gridEnabled) {
            int midX = this.width / 2;
            // Faint white centre lines, alpha 0x18, as alignment guides.
            context.fill(midX, 0, midX + 1, this.height, 0x18FFFFFF);
            int midY = this.height / 2;
            context.fill(0, midY, this.width, midY + 1, 0x18FFFFFF);
            
            // Guide lines at the hotbar edges
            context.fill(midX - 91, 0, midX - 90, this.height, 0x1055FF55);
            context.fill(midX + 91, 0, midX + 92, this.height, 0x1055FF55);
        }

        // 2. Header hint bar
        int pillW = 280;
        int pillX = (this.width - pillW) / 2;
        context.fill(pillX, 4, pillX + pillW, 16, 0x9012141A);
        // Only the grid state changes in this text, so it is rebuilt each frame.
        String formatStr = "\u00a77Toilet Real HUD • Drag HUD • G: Grid (" + (gridEnabled ? "\u00a7aON\u00a77" : "\u00a7cOFF\u00a77") + ") • ESC: Save";
        context.drawCenteredString(this.font, Component.literal(formatStr), this.width / 2, 6, 0xCCCCCC);

        // 3. Centered sleek bar base
        int barW = 224;
        int barH = 18;
        int barX = (this.width - barW) / 2;
        int barY = this.height - 20;
        // Must match the bar geometry in init, or buttons and panel drift apart.
        context.fill(barX, barY, barX + barW, barY + barH, 0xB012141A);
        context.fill(barX, barY, barX + barW, barY + 1, 0x40FFFFFF);

        // 4. Draw widgets
        super.render(context, mouseX, mouseY, delta);

        // 5. Draw live playground HUD element (Drag handle border + draggable bar preview)
        int hudX = getHudX();
        int hudY = getHudY();
        int hudW = 81;
        int hudH = 14;

        // Amber while dragging, green otherwise; the same colour is used for the badge text.
        int borderColor = dragging ? 0xFFFFB300 : 0xFF00E5A3;
        // A 1-pixel frame 2 to 3 pixels outside the 81x14 preview.
        context.fill(hudX - 3, hudY - 3, hudX + hudW + 3, hudY - 2, borderColor); // Top
        context.fill(hudX - 3, hudY + hudH + 2, hudX + hudW + 3, hudY + hudH + 3, borderColor); // Bottom
        context.fill(hudX - 3, hudY - 3, hudX - 2, hudY + hudH + 3, borderColor); // Left
        context.fill(hudX + hudW + 2, hudY - 3, hudX + hudW + 3, hudY + hudH + 3, borderColor); // Right

        // Shows the raw offsets, not screen coordinates, so (0,0) means the anchor's base point.
        String badge = String.format("%s \u00a78(%d,%d)", dragging ? "\u00a76✦ Move" : "\u00a7a✦ Drag", config.hudOffsetX, config.hudOffsetY);
        context.drawString(this.font, Component.literal(badge), hudX, hudY - 10, borderColor);

        // Draw preview bars
        ToiletRealClient.drawModernBar(context, hudX, hudY, 75.0, 100.0, 0xFFF0C010, false, 0, 1.0f);
        ToiletRealClient.drawModernBar(context, hudX, hudY + 7, 45.0, 100.0, 0xFF804E27, false, 0, 1.0f);

        // 6. Draw Tutorial Modal (if active)
        if (showTutorial) {
            int[] b = getTutorialBounds();
            int cardX = b[0];
            int cardY = b[1];
            int cardW = b[2];
            int cardH = b[3];
            int textW = b[4];

            // Backdrop blackout
            context.fill(0, 0, this.width, this.height, 0x70000000);

            // Main modal outer borders
            context.fill(cardX - 1, cardY - 1, cardX + cardW + 1, cardY + cardH + 1, 0xFF000000);

            // Modal edges and background
            context.fill(cardX, cardY, cardX + cardW, cardY + 1, 0xFF555555); // Top
            context.fill(cardX, cardY, cardX + 1, cardY + cardH, 0xFF555555); // Left
            context.fill(cardX, cardY + cardH - 1, cardX + cardW, cardY + cardH, 0xFF262626); // Bottom
            context.fill(cardX + cardW - 1, cardY, cardX + cardW, cardY + cardH, 0xFF262626); // Right
            context.fill(cardX + 1, cardY + 1, cardX + cardW - 1, cardY + cardH - 1, 0xF2141414); // Body

            // Inner separator
            context.fill(cardX + 8, cardY + 22, cardX + cardW - 8, cardY + 23, 0xFF363636);

            // Header Text
            context.drawCenteredString(this.font, Component.literal("§6§l✦ Toilet Real HUD Guide ✦"), this.width / 2, cardY + 8, 0xFFFFFF);

            // Draw list sections
            int curY = cardY + 27;
            for (String sec : TUTORIAL_SECTIONS) {
                for (FormattedCharSequence line : this.font.split(Component.literal(sec), textW)) {
                    context.drawString(this.font, line, cardX + 12, curY, 0xFFFFFF, true);
                    curY += this.font.lineHeight + 3;
                }
            }

            // Render Got It button manually at bottom center inside modal card
            if (gotItButton != null) {
                // Bounds are set again each frame so the button follows the card after a resize or
                // rewrapped text.
                gotItButton.setX((this.width - 90) / 2);
                gotItButton.setY(cardY + cardH - 24);
                gotItButton.setWidth(90);
                gotItButton.setHeight(18);
                gotItButton.render(context, mouseX, mouseY, delta);
            }
        }
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        // While the card shows, every click is consumed, so bottom-bar buttons and dragging are
        // off; a click outside the card dismisses it.
        if (showTutorial) {
            if (gotItButton != null && gotItButton.mouseClicked(mouseX, mouseY, button)) {
                return true;
            }
            // Click outside card to close
            int[] b = getTutorialBounds();
            if (mouseX < b[0] || mouseX > b[0] + b[2] || mouseY < b[1] || mouseY > b[1] + b[3]) {
                dismissTutorial();
                return true;
            }
            return true;
        }

        if (button == 0) {
            int hudX = getHudX();
            int hudY = getHudY();
            
            // Hit box is 6 pixels wider than the preview on each side and reaches 10 pixels above
            // it, taking in the badge.
            if (mouseX >= hudX - 6 && mouseX <= hudX + 81 + 6 && mouseY >= hudY - 10 && mouseY <= hudY + 14 + 6) {
                this.dragging = true;
                this.dragStartX = (int) mouseX;
                this.dragStartY = (int) mouseY;
                this.initialOffsetX = config.hudOffsetX;
                this.initialOffsetY = config.hudOffsetY;
                return true;
            }
        }
        // Clicks that miss the preview reach the bottom-bar buttons through the base class.
        return super.mouseClicked(mouseX, mouseY, button);
    }

    @Override
    public boolean mouseDragged(double mouseX, double mouseY, int button, double deltaX, double deltaY) {
        // Returning false here leaves no drag handling while the card is open.
        if (showTutorial) return false;

        if (this.dragging) {
            int rawX = this.initialOffsetX + ((int) mouseX - this.dragStartX);
            int rawY = this.initialOffsetY + ((int) mouseY - this.dragStartY);
            
            if (gridEnabled) {
                // Rounds to the nearest multiple of 5: starting at offset 0 and moving 12 pixels
                // gives 12/5 = 2.4, rounded to 2, so 10; a raw -3 gives -0.6, rounded to -1, so
                // -5.
                int snappedX = Math.round(rawX / 5.0f) * 5;
                int snappedY = Math.round(rawY / 5.0f) * 5;
                config.hudOffsetX = snappedX;
                config.hudOffsetY = snappedY;
            } else {
                config.hudOffsetX = rawX;
                config.hudOffsetY = rawY;
            }
            return true;
        }
        return super.mouseDragged(mouseX, mouseY, button, deltaX, deltaY);
    }

    @Override
    public boolean mouseReleased(double mouseX, double mouseY, int button) {
        // Ends only a drag started by the left button.
        if (button == 0 && this.dragging) {
            this.dragging = false;
            return true;
        }
        return super.mouseReleased(mouseX, mouseY, button);
    }

    @Override
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        // Every key is consumed while the card shows; Escape, Enter or Space dismiss it and mark
        // it seen.
        if (showTutorial) {
            if (keyCode == GLFW.GLFW_KEY_ESCAPE || keyCode == GLFW.GLFW_KEY_ENTER || keyCode == GLFW.GLFW_KEY_SPACE) {
                dismissTutorial();
            }
            return true;
        }

        // Tested before the arrow keys and the base handler, so G works no matter which widget has
        // focus.
        if (keyCode == GLFW.GLFW_KEY_G) { // G for Grid
            toggleGrid();
            return true;
        }

        if (keyCode == GLFW.GLFW_KEY_UP) {
            // Steps 5 with the grid on and 1 with it off, but do not round to a multiple of 5:
            // offset 3 becomes 8.
            config.hudOffsetY -= gridEnabled ? 5 : 1;
            return true;
        }
        if (keyCode == GLFW.GLFW_KEY_DOWN) {
            config.hudOffsetY += gridEnabled ? 5 : 1;
            return true;
        }
        if (keyCode == GLFW.GLFW_KEY_LEFT) {
            config.hudOffsetX -= gridEnabled ? 5 : 1;
            return true;
        }
        if (keyCode == GLFW.GLFW_KEY_RIGHT) {
            config.hudOffsetX += gridEnabled ? 5 : 1;
            return true;
        }
        // The base Screen maps Escape to onClose, which is why Escape saves.
        return super.keyPressed(keyCode, scanCode, modifiers);
    }

    @Override
    public void onClose() {
        // Closing over an open card counts as seeing it.
        if (showTutorial) {
            dismissTutorial();
        }
        // Saves position and anchor edits, then hands control back to the parent screen.
        ModConfig.save();
        if (this.minecraft != null) {
            this.minecraft.setScreen(this.parent);
        }
    }
}
