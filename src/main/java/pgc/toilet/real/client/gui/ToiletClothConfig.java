/*
 * Builds the Cloth Config screen for the mod's settings in three categories: HUD, Gameplay, and
 * Studio & Visuals. The HUD and Studio categories begin with hand-drawn, button-like text entries
 * that open other editor screens on a left click. Every typed field reads its start value from the
 * ModConfig object fetched once here. Each field writes back to that object through its save
 * consumer. Cloth Config calls those consumers when the user saves and then runs ModConfig::save,
 * so nothing changes while the user is only editing.
 */
package pgc.toilet.real.client.gui;

import me.shedaniel.clothconfig2.api.ConfigBuilder;
import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.api.ConfigEntryBuilder;
import me.shedaniel.clothconfig2.gui.entries.TextListEntry;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

import pgc.toilet.real.config.ModConfig;

@OnlyIn(Dist.CLIENT)
public class ToiletClothConfig {

    /**
     * Returns a fresh screen on each call, and parent is handed to Cloth Config as the screen to
     * go back to. Field values come from the config object's fields as they stand at this moment.
     */
    public static Screen createConfigScreen(Screen parent) {
        // The save lambdas below close over this one instance, so they write into whatever object
        // getConfig returned at build time.
        ModConfig config = ModConfig.getConfig();

        ConfigBuilder builder = ConfigBuilder.create()
                .setParentScreen(parent)
                .setTitle(Component.literal("Toilet Real Config"));

        // Runs after the entries' save consumers, so it sees the updated field values.
        builder.setSavingRunnable(ModConfig::save);

        ConfigEntryBuilder eb = builder.entryBuilder();

        // --- 1. HUD Position Editor (Live Preview Mode) ---
        ConfigCategory hud = builder.getOrCreateCategory(Component.literal("HUD"));
        // A TextListEntry used only as a canvas for a custom button. Its two labels are the same
        // text, and the label is drawn over by render below.
        hud.addEntry(new TextListEntry(Component.literal("Visual HUD Editor"), Component.literal("Visual HUD Editor")) {
            @Override
            public int getItemHeight() {
                // Reserves room for the 22-pixel-high button drawn from y+2 to y+24, leaving a
                // small gap before the next entry.
                return 28;
            }

            @Override
            public void render(GuiGraphics context, int index, int y, int x, int entryWidth, int entryHeight, int mouseX, int mouseY, boolean isHovered, float delta) {
                // The button is inset 10 pixels on each side. For example, with x=40 and
                // entryWidth=300 it spans 50..330 horizontally.
                int btnLeft = x + 10;
                int btnRight = x + entryWidth - 10;
                int btnTop = y + 2;
                int btnBottom = y + 24;

                // Hover is worked out here from the raw mouse position, with both edges inclusive,
                // instead of using the isHovered argument. Only the button's own rectangle lights
                // up this way.
                boolean hover = mouseX >= btnLeft && mouseX <= btnRight && mouseY >= btnTop && mouseY <= btnBottom;

                // The fill and the border each switch to a brighter pair of ARGB colours while the
                // mouse is over the button.
                int bg = hover ? 0xEE2A3548 : 0xDD18202C;
                int border = hover ? 0xFF00E5A3 : 0x884488AA;

                context.fill(btnLeft, btnTop, btnRight, btnBottom, bg);
                // Button border
                context.fill(btnLeft, btnTop, btnRight, btnTop + 1, border);
                // The border is four 1-pixel strips painted after the fill so they sit on top of
                // it: bottom here, then left and right.
                context.fill(btnLeft, btnBottom - 1, btnRight, btnBottom, border);
                context.fill(btnLeft, btnTop, btnLeft + 1, btnBottom, border);
                context.fill(btnRight - 1, btnTop, btnRight, btnBottom, border);

                // The § sequences are Minecraft formatting codes: §l makes the text bold. The
                // leading colour code is the only part that changes on hover.
                String text = hover ? "§a§l▶  Open Visual Drag & Drop HUD Editor (Live Preview)  ◀" : "§e§l▶  Open Visual Drag & Drop HUD Editor (Live Preview)  ◀";
                // y+9 places the text about midway inside the 22-pixel button. The white colour
                // argument is overridden by the § colour code in the text.
                context.drawCenteredString(Minecraft.getInstance().font, Component.literal(text), x + entryWidth / 2, y + 9, 0xFFFFFF);
            }

            @Override
            public boolean mouseClicked(double mouseX, double mouseY, int button) {
                // Button 0 is the left mouse button. The click position is not checked here
                // against the drawn rectangle.
                if (button == 0) {
                    // The currently open screen, which is this config screen, is passed to the new
                    // HUD editor.
                    Minecraft.getInstance().setScreen(new HudPositionScreen(Minecraft.getInstance().screen));
                    return true;
                }
                // Any other mouse button keeps the default entry behaviour.
                return super.mouseClicked(mouseX, mouseY, button);
            }
        });

        // --- 2. Gameplay Category ---
        ConfigCategory gameplay = builder.getOrCreateCategory(Component.literal("Gameplay"));

        // Cloth Config marks input outside 10..1000 as an error, and the Reset button restores
        // 100.
        gameplay.addEntry(eb.startDoubleField(Component.literal("Max Capacity"), config.maxCapacity)
                .setDefaultValue(100.0)
                .setMin(10.0)
                .setMax(1000.0)
                .setSaveConsumer(val -> config.maxCapacity = val)
                .build());

        // The range here is set on its own and is not tied to Max Capacity, so a threshold above
        // the capacity can be entered.
        gameplay.addEntry(eb.startDoubleField(Component.literal("Warning Threshold"), config.warningThreshold)
                .setDefaultValue(80.0)
                .setMin(0.0)
                .setMax(1000.0)
                .setSaveConsumer(val -> config.warningThreshold = val)
                .build());

        // The bladder and bowel increments share the range 0..500 but have different defaults: 15
        // and 10.
        gameplay.addEntry(eb.startDoubleField(Component.literal("Bladder Increment"), config.bladderIncrement)
                .setDefaultValue(15.0)
                .setMin(0.0)
                .setMax(500.0)
                .setSaveConsumer(val -> config.bladderIncrement = val)
                .build());

        gameplay.addEntry(eb.startDoubleField(Component.literal("Bowel Increment"), config.bowelIncrement)
                .setDefaultValue(10.0)
                .setMin(0.0)
                .setMax(500.0)
                .setSaveConsumer(val -> config.bowelIncrement = val)
                .build());

        // Toggles store straight into the boolean fields, with true as the reset value.
        gameplay.addEntry(eb.startBooleanToggle(Component.literal("Enable Accidents"), config.enableAccidents)
                .setDefaultValue(true)
                .setSaveConsumer(val -> config.enableAccidents = val)
                .build());

        gameplay.addEntry(eb.startBooleanToggle(Component.literal("Enable Butt Stain"), config.enableButtStain)
                .setDefaultValue(true)
                .setSaveConsumer(val -> config.enableButtStain = val)
                .build());

        // --- 3. Studio Category ---
        ConfigCategory studio = builder.getOrCreateCategory(Component.literal("Studio & Visuals"));
        // Same button pattern as the HUD entry, with a purple and orange colour set.
        studio.addEntry(new TextListEntry(Component.literal("Animation Studio"), Component.literal("Animation Studio")) {
            @Override
            public int getItemHeight() {
                return 28;
            }

            @Override
            public void render(GuiGraphics context, int index, int y, int x, int entryWidth, int entryHeight, int mouseX, int mouseY, boolean isHovered, float delta) {
                int btnLeft = x + 10;
                int btnRight = x + entryWidth - 10;
                int btnTop = y + 2;
                int btnBottom = y + 24;
                boolean hover = mouseX >= btnLeft && mouseX <= btnRight && mouseY >= btnTop && mouseY <= btnBottom;

                int bg = hover ? 0xEE3A2555 : 0xDD221535;
                int border = hover ? 0xFFFFB84D : 0x889955CC;

                context.fill(btnLeft, btnTop, btnRight, btnBottom, bg);
                context.fill(btnLeft, btnTop, btnRight, btnTop + 1, border);
                context.fill(btnLeft, btnBottom - 1, btnRight, btnBottom, border);
                context.fill(btnLeft, btnTop, btnLeft + 1, btnBottom, border);
                context.fill(btnRight - 1, btnTop, btnRight, btnBottom, border);

                String text = hover ? "§e§l▶  Open Animation Studio (Blender Mode & Save)  ◀" : "§6§l▶  Open Animation Studio (Blender Mode & Save)  ◀";
                context.drawCenteredString(Minecraft.getInstance().font, Component.literal(text), x + entryWidth / 2, y + 9, 0xFFFFFF);
            }

            @Override
            public boolean mouseClicked(double mouseX, double mouseY, int button) {
                if (button == 0) {
                    // Opens AnimationStudioScreen with mode argument 0. The clog editor below
                    // opens the same screen class with 1.
                    Minecraft.getInstance().setScreen(new AnimationStudioScreen(Minecraft.getInstance().screen, 0));
                    return true;
                }
                return super.mouseClicked(mouseX, mouseY, button);
            }
        });
        // A third copy of the button pattern, in green, that opens the studio in mode 1.
        studio.addEntry(new TextListEntry(Component.literal("Clog Position Editor"), Component.literal("Clog Position Editor")) {
            @Override
            public int getItemHeight() {
                return 28;
            }

            @Override
            public void render(GuiGraphics context, int index, int y, int x, int entryWidth, int entryHeight, int mouseX, int mouseY, boolean isHovered, float delta) {
                int btnLeft = x + 10;
                int btnRight = x + entryWidth - 10;
                int btnTop = y + 2;
                int btnBottom = y + 24;
                boolean hover = mouseX >= btnLeft && mouseX <= btnRight && mouseY >= btnTop && mouseY <= btnBottom;

                int bg = hover ? 0xEE1E3A2F : 0xDD12251D;
                int border = hover ? 0xFF00FF99 : 0x88339966;

                context.fill(btnLeft, btnTop, btnRight, btnBottom, bg);
                context.fill(btnLeft, btnTop, btnRight, btnTop + 1, border);
                context.fill(btnLeft, btnBottom - 1, btnRight, btnBottom, border);
                context.fill(btnLeft, btnTop, btnLeft + 1, btnBottom, border);
                context.fill(btnRight - 1, btnTop, btnRight, btnBottom, border);

                String text = hover ? "§a§l▶  Open Clogged Poop Position Adjuster  ◀" : "§2§l▶  Open Clogged Poop Position Adjuster  ◀";
                context.drawCenteredString(Minecraft.getInstance().font, Component.literal(text), x + entryWidth / 2, y + 9, 0xFFFFFF);
            }

            @Override
            public boolean mouseClicked(double mouseX, double mouseY, int button) {
                if (button == 0) {
                    Minecraft.getInstance().setScreen(new AnimationStudioScreen(Minecraft.getInstance().screen, 1));
                    return true;
                }
                return super.mouseClicked(mouseX, mouseY, button);
            }
        });
        // The tooltip gives the unit as model pixels, and a positive value moves the stain down
        // the body. The allowed range is -8..8.
        studio.addEntry(eb.startDoubleField(Component.literal("Accident Stain Offset Y"), config.buttStainOffsetY)
                .setDefaultValue(2.0)
                .setMin(-8.0)
                .setMax(8.0)
                .setTooltip(Component.literal("Model pixels. Higher moves the stain down the body."))
                .setSaveConsumer(val -> config.buttStainOffsetY = val)
                .build());
        // The stain offsets and scale stay separate from the clogged poop values further down,
        // even though both sit in this category.
        studio.addEntry(eb.startDoubleField(Component.literal("Accident Stain Offset Z"), config.buttStainOffsetZ)
                .setDefaultValue(0.0)
                .setMin(-2.0)
                .setMax(2.0)
                .setSaveConsumer(val -> config.buttStainOffsetZ = val)
                .build());
        studio.addEntry(eb.startDoubleField(Component.literal("Accident Stain Scale"), config.buttStainScale)
                .setDefaultValue(1.0)
                .setMin(0.25)
                .setMax(3.0)
                .setSaveConsumer(val -> config.buttStainScale = val)
                .build());
        studio.addEntry(eb.startDoubleField(Component.literal("Clog Poop Offset X"), config.cloggedPoopOffsetX)
                .setDefaultValue(0.0)
                .setMin(-2.0)
                .setMax(2.0)
                .setSaveConsumer(val -> config.cloggedPoopOffsetX = val)
                .build());
        studio.addEntry(eb.startDoubleField(Component.literal("Clog Poop Offset Y"), config.cloggedPoopOffsetY)
                .setDefaultValue(0.0)
                .setMin(-2.0)
                .setMax(2.0)
                .setSaveConsumer(val -> config.cloggedPoopOffsetY = val)
                .build());
        studio.addEntry(eb.startDoubleField(Component.literal("Clog Poop Offset Z"), config.cloggedPoopOffsetZ)
                .setDefaultValue(0.0)
                .setMin(-2.0)
                .setMax(2.0)
                .setSaveConsumer(val -> config.cloggedPoopOffsetZ = val)
                .build());
        // This scale is the only studio field whose default is not 0 or a whole number: 0.58,
        // within 0.1..3.0.
        studio.addEntry(eb.startDoubleField(Component.literal("Clog Poop Scale"), config.cloggedPoopScale)
                .setDefaultValue(0.58)
                .setMin(0.1)
                .setMax(3.0)
                .setSaveConsumer(val -> config.cloggedPoopScale = val)
                .build());
        // Yaw is kept to a single turn, -180..180, with 0 as the reset value.
        studio.addEntry(eb.startDoubleField(Component.literal("Clog Poop Rotation Yaw"), config.cloggedPoopRotation)
                .setDefaultValue(0.0)
                .setMin(-180.0)
                .setMax(180.0)
                .setSaveConsumer(val -> config.cloggedPoopRotation = val)
                .build());

        // Only builds the screen. The config object and the saved file are untouched until the
        // user saves.
        return builder.build();
    }
}
