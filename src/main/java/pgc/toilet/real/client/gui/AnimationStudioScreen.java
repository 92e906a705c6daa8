/*
 * Provides a client-side tuning screen, split into four tabs, for the toilet mod's animations and
 * held-item placement, with a live preview panel on the right. The first tab edits per-bone pose
 * data kept in AnimationManager. The other three tabs edit transform fields on the shared
 * ModConfig object. Nearly every button and slider changes some state and then calls init(), which
 * clears all widgets and rebuilds them from that state, so labels and slider positions always show
 * current values. Edits stay in memory until one of the save buttons writes them out, and every
 * reset button saves right away. render() advances the preview clock on each frame and draws the
 * preview for the active tab.
 */
package pgc.toilet.real.client.gui;

import com.mojang.math.Axis;

import java.util.function.Consumer;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractSliderButton;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

import org.lwjgl.glfw.GLFW;

import pgc.toilet.real.ToiletReal;
import pgc.toilet.real.animation.AnimationData;
import pgc.toilet.real.animation.AnimationManager;
import pgc.toilet.real.config.ModConfig;

/**
 * Runs only on the client. The screen does not own what it edits: pose values live in the
 * AnimationManager registry and item transforms in ModConfig.getConfig(), so the change is visible
 * to every other reader of those objects as soon as a slider moves.
 */
@OnlyIn(Dist.CLIENT)
public class AnimationStudioScreen extends Screen {

    /**
     * The screen to return to when this one closes. Both Done and Escape hand control back to it
     * through onClose().
     */
    private final Screen parent;
    
    // Current Selection States
    private int currentTab = 0; // 0 = Third-Person Pose, 1 = Third-Person Item, 2 = First-Person, 3 = Clog Poop
    /**
     * Key into AnimationManager. Besides the three built-in actions it can hold any lower-cased
     * name passed to the three-argument constructor; for such a name, initAnimationStudioWidgets
     * creates and registers an empty AnimationData.
     */
    private String selectedAnim = "plunger";
    /**
     * Used both as an index into BONE_NAMES for labels and as the switch key in getSelectedPose.
     * Any value outside 1 to 3 resolves to the right arm there.
     */
    private int selectedBone = 0; // 0=RightArm, 1=LeftArm, 2=Head, 3=Body
    
    // Preview States
    private boolean isPaused = false;
    /**
     * Preview clock measured in game ticks. render adds 20 units per real second unless the
     * preview is paused; the first-person pump wave is the sine of this value.
     */
    private float previewTick = 0.0f;
    /**
     * Wall-clock time of the previous render call. It starts at construction time, so the first
     * frame's delta covers however long the screen took to open, and the clamp in render catches
     * that.
     */
    private long lastFrameTime = System.currentTimeMillis();
    /**
     * Horizontal pixel shift added by dragging inside the preview panel. render subtracts it from
     * the look-at point, so the player model turns as if the mouse were further left or right.
     */
    private float previewYawOffset = 0.0f;

    // Item Editor States
    private int itemEditMode = 0; // 0 = Normal Hold, 1 = Plunging

    // Sliders
    private FloatSlider pitchSlider, yawSlider, rollSlider, ampPitchSlider, speedSlider;
    
    // Clog Poop Sliders
    private FloatSlider clogXSlider, clogYSlider, clogZSlider, clogScaleSlider, clogRotSlider;
    
    /**
     * Each row is {key, button label, tooltip description}. The key must match an AnimationManager
     * name. The three lookup helpers below search this table by column 0, so adding a row here
     * adds a selector button and a display name in one step.
     */
    private static final String[][] ANIM_ACTIONS = {
        {"plunger", "🪠 Plunger", "ท่าปั๊มส้วม (ถือไม้ปั๊มสูบขึ้นลง)"},
        {"sitting", "🚽 Sitting", "ท่านั่งส้วม (นั่งปลดทุกข์)"},
        {"peeing", "💦 Peeing", "ท่ายืนฉี่ (ยืนเล็ง)"}
    };

    /**
     * The order must match the selectedBone numbering used by getSelectedPose: 0 right arm, 1 left
     * arm, 2 head, 3 body.
     */
    private static final String[] BONE_NAMES = {
        "🦾 Right Arm", "🦾 Left Arm", "👤 Head", "🥋 Body"
    };

    // Status Toast
    private String statusMessage = "";
    /**
     * Colour passed to drawCenteredString for the toast. Each message also carries its own leading
     * format code, which sets the colour the text actually shows in.
     */
    private int statusColor = 0x55FF55;
    /**
     * Number of frames the toast stays up. setStatus sets it to 60 and render subtracts one per
     * frame, so at 60 fps a message lasts about a second.
     */
    private int statusTimer = 0;

    public AnimationStudioScreen(Screen parent) {
        this(parent, 0, "plunger");
    }

    public AnimationStudioScreen(Screen parent, int initialTab) {
        this(parent, initialTab, "plunger");
    }

    /**
     * Builds the screen with a starting tab and an optional target. The target string is matched
     * case-insensitively against two groups of aliases: "action" and "plunging" open the item tab
     * in plunging mode, while "item", "hold" and "normal" open it in normal-hold mode. Both groups
     * override initialTab with 1. Any other non-empty string becomes the selected animation and
     * leaves the tab as given. A null or empty target keeps the "plunger" default.
     */
    public AnimationStudioScreen(Screen parent, int initialTab, String targetAnim) {
        super(Component.literal("ToiletReal Animation Studio"));
        this.parent = parent;
        this.currentTab = initialTab;
        if (targetAnim != null && !targetAnim.isEmpty()) {
            String lower = targetAnim.toLowerCase();
            if (lower.equals("action") || lower.equals("plunging")) {
                this.currentTab = 1;
                this.itemEditMode = 1;
                this.selectedAnim = "plunger";
            } else if (lower.equals("item") || lower.equals("hold") || lower.equals("normal")) {
                this.currentTab = 1;
                this.itemEditMode = 0;
                this.selectedAnim = "plunger";
            } else {
                // The raw lower-cased name is stored with no check against ANIM_ACTIONS. An
                // unknown name is still accepted, because the pose tab registers a blank animation
                // for it on first build.
                this.selectedAnim = lower;
            }
        }
    }

    /**
     * Called by the game when the screen opens or resizes, and called again by this class after
     * nearly every click. It lays out the shared tab row and the Done button, and hands the middle
     * area to the builder for the current tab.
     */
    @Override
    protected void init() {
        super.init();
        // Needed because init() is re-entered from widget callbacks. Without clearing, each click
        // would stack a second copy of every widget on top of the old ones.
        this.clearWidgets();

        int topBarY = 6;
        int tabW = 82;
        int tabH = 20;
        // The four 82-pixel tabs sit symmetrically about the centre with 4-pixel gaps. For a
        // 400-pixel-wide screen, centerX is 200 and the tabs start at x 30, 116, 202 and 288.
        int centerX = this.width / 2;

        // Tab buttons
        addRenderableWidget(Button.builder(
            Component.literal(currentTab == 0 ? "§6§l▶ 🎬 3rd Pose" : "🎬 3rd Pose"),
            b -> { currentTab = 0; init(); }
        ).bounds(centerX - tabW * 2 - 6, topBarY, tabW, tabH).build());
        addRenderableWidget(Button.builder(
            Component.literal(currentTab == 1 ? "§6§l▶ 🪠 3rd Item" : "🪠 3rd Item"),
            b -> { currentTab = 1; init(); }
        ).bounds(centerX - tabW - 2, topBarY, tabW, tabH).build());
        addRenderableWidget(Button.builder(
            Component.literal(currentTab == 2 ? "§6§l▶ 👁️ 1st Person" : "👁️ 1st Person"),
            b -> { currentTab = 2; init(); }
        ).bounds(centerX + 2, topBarY, tabW, tabH).build());
        addRenderableWidget(Button.builder(
            Component.literal(currentTab == 3 ? "§6§l▶ 🚽 Clog Poop" : "🚽 Clog Poop"),
            b -> { currentTab = 3; init(); }
        ).bounds(centerX + tabW + 6, topBarY, tabW, tabH).build());

        // Build the selected tab's editor widgets
        if (currentTab == 0) {
            initAnimationStudioWidgets();
        } else if (currentTab == 1) {
            initPlungerItemWidgets();
        } else if (currentTab == 2) {
            initFirstPersonWidgets();
        } else {
            initClogPositionWidgets();
        }

        // Bottom buttons: Done
        int btnW = 90;
        int bottomY = this.height - 24;
        // Done only switches back to the parent. Unsaved slider changes remain in the in-memory
        // config and animation objects, but they are not written to disk here.
        addRenderableWidget(Button.builder(Component.literal("§a✔ Done"), b -> onClose())
            .bounds(this.width - btnW - 12, bottomY, btnW, 18).build());
    }

    /**
     * Builds the pose tab in rows: action selector, bone selector, five sliders with nudge
     * buttons, options, then save and reset on the bottom row. Slider callbacks look the animation
     * up again by name instead of using a captured reference, so they keep writing into whatever
     * object the manager holds under selectedAnim.
     */
    private void initAnimationStudioWidgets() {
        AnimationData anim = AnimationManager.get(selectedAnim);
        // Guarantees that the selected key is registered before any slider reads it. Every later
        // AnimationManager.get(selectedAnim) in callbacks and nudge methods depends on this entry
        // existing, so the default object is put into the manager, not just used locally.
        if (anim == null) {
            anim = new AnimationData(selectedAnim, 1.8f, true);
            AnimationManager.put(selectedAnim, anim);
        }

        int leftX = 16;
        int currentY = 32;

        // ── 1. Action Selector Row ──
        int actionBtnW = 90;
        int actionBtnH = 18;
        // Buttons are spaced 94 pixels apart (90 wide plus a 4-pixel gap), so the third action
        // starts at leftX + 188. The selected action is labelled with a check mark and bold green
        // text.
        for (int i = 0; i < ANIM_ACTIONS.length; i++) {
            final String animKey = ANIM_ACTIONS[i][0];
            String animLabel = ANIM_ACTIONS[i][1];
            String animDesc = ANIM_ACTIONS[i][2];
            boolean isSel = selectedAnim.equals(animKey);
            String title = isSel ? "§a§l[✔ " + animLabel + "]" : "§7" + animLabel;
            
            // The key is copied into a final local so that each lambda captures its own row's key
            // instead of the shared loop index.
            addRenderableWidget(Button.builder(Component.literal(title), b -> {
                selectedAnim = animKey;
                init();
            }).tooltip(Tooltip.create(Component.literal("§eคลิกเพื่อปรับแต่ง " + animLabel + "\n§7" + animDesc)))
              .bounds(leftX + (i * (actionBtnW + 4)), currentY, actionBtnW, actionBtnH).build());
        }
        currentY += 22;

        // ── 2. Bone Selector Row ──
        int boneBtnW = 66;
        int boneBtnH = 18;
        // Bone buttons are 66 wide with a 3-pixel gap, giving 69-pixel spacing. Selecting a bone
        // rebuilds the screen so that the sliders below reload their starting positions from that
        // bone's pose.
        for (int i = 0; i < BONE_NAMES.length; i++) {
            final int boneIdx = i;
            boolean isSel = (selectedBone == boneIdx);
            String title = isSel ? "§e§l[✔ " + BONE_NAMES[i] + "]" : "§7" + BONE_NAMES[i];
            addRenderableWidget(Button.builder(Component.literal(title), b -> {
                selectedBone = boneIdx;
                init();
            }).tooltip(Tooltip.create(Component.literal("§eเลือกปรับองศากระดูก: §f" + BONE_NAMES[i])))
              .bounds(leftX + (i * (boneBtnW + 3)), currentY, boneBtnW, boneBtnH).build());
        }
        currentY += 24;

        // ── 3. Bone Transform Sliders ──
        int sliderW = 185;
        int sliderH = 18;
        int gap = 22;

        // Read once here only to seed the slider positions. The callbacks below do not write into
        // this local; they look the pose up again on each change.
        AnimationData.BonePose pose = getSelectedPose(anim);

        // Pitch
        pitchSlider = new FloatSlider(leftX, currentY, sliderW, sliderH, "Pitch (X Rot)", -3.14159f, 3.14159f, pose.pitch, val -> {
            // When mirroring is on and the right arm is being edited, pitch is copied unchanged to
            // the left arm. Yaw and roll further down are negated instead, which reflects the pose
            // across the body's vertical midline, so both arms swing forward together while
            // turning in opposite directions.
            getSelectedPose(AnimationManager.get(selectedAnim)).pitch = val;
            if (AnimationManager.get(selectedAnim).mirrorLeftArm && selectedBone == 0) {
                AnimationManager.get(selectedAnim).leftArm.pitch = val;
            }
        }, true);
        addRenderableWidget(pitchSlider);
        // 0.08726 radians is about 5 degrees, matching the label. The nudge methods call init(),
        // so the slider is rebuilt at the new value.
        addRenderableWidget(Button.builder(Component.literal("-5°"), b -> nudgePitch(-0.08726f)).bounds(leftX + sliderW + 3, currentY, 28, sliderH).build());
        addRenderableWidget(Button.builder(Component.literal("+5°"), b -> nudgePitch(0.08726f)).bounds(leftX + sliderW + 33, currentY, 28, sliderH).build());
        currentY += gap;

        // Yaw
        yawSlider = new FloatSlider(leftX, currentY, sliderW, sliderH, "Yaw (Y Rot)", -3.14159f, 3.14159f, pose.yaw, val -> {
            getSelectedPose(AnimationManager.get(selectedAnim)).yaw = val;
            if (AnimationManager.get(selectedAnim).mirrorLeftArm && selectedBone == 0) {
                // Negated copy: a right-arm yaw of +0.3 rad sets the left arm to -0.3 rad, so the
                // arms turn symmetrically.
                AnimationManager.get(selectedAnim).leftArm.yaw = -val;
            }
        }, true);
        addRenderableWidget(yawSlider);
        addRenderableWidget(Button.builder(Component.literal("-5°"), b -> nudgeYaw(-0.08726f)).bounds(leftX + sliderW + 3, currentY, 28, sliderH).build());
        addRenderableWidget(Button.builder(Component.literal("+5°"), b -> nudgeYaw(0.08726f)).bounds(leftX + sliderW + 33, currentY, 28, sliderH).build());
        currentY += gap;

        // Roll
        rollSlider = new FloatSlider(leftX, currentY, sliderW, sliderH, "Roll (Z Rot)", -3.14159f, 3.14159f, pose.roll, val -> {
            getSelectedPose(AnimationManager.get(selectedAnim)).roll = val;
            if (AnimationManager.get(selectedAnim).mirrorLeftArm && selectedBone == 0) {
                AnimationManager.get(selectedAnim).leftArm.roll = -val;
            }
        }, true);
        addRenderableWidget(rollSlider);
        addRenderableWidget(Button.builder(Component.literal("-5°"), b -> nudgeRoll(-0.08726f)).bounds(leftX + sliderW + 3, currentY, 28, sliderH).build());
        addRenderableWidget(Button.builder(Component.literal("+5°"), b -> nudgeRoll(0.08726f)).bounds(leftX + sliderW + 33, currentY, 28, sliderH).build());
        currentY += gap;

        // Amplitude
        ampPitchSlider = new FloatSlider(leftX, currentY, sliderW, sliderH, "Wave Amplitude", 0.0f, 1.2f, pose.ampPitch, val -> {
            // Amplitude has no sign, so it is mirrored as a straight copy, like pitch. The range 0
            // to 1.2 is shown as a plain decimal because this slider passes false for the angle
            // flag.
            getSelectedPose(AnimationManager.get(selectedAnim)).ampPitch = val;
            if (AnimationManager.get(selectedAnim).mirrorLeftArm && selectedBone == 0) {
                AnimationManager.get(selectedAnim).leftArm.ampPitch = val;
            }
        }, false);
        addRenderableWidget(ampPitchSlider);
        currentY += gap;

        // Speed
        final AnimationData fAnim = anim;
        // Speed belongs to the whole animation, not to a bone, so it writes straight into the
        // object captured at build time. A reset rebuilds the screen, which captures the current
        // object again.
        speedSlider = new FloatSlider(leftX, currentY, sliderW, sliderH, "Speed Multiplier", 0.2f, 4.0f, anim.speed, val -> {
            fAnim.speed = val;
        }, false);
        addRenderableWidget(speedSlider);
        currentY += gap;

        // ── 4. Options Row ──
        addRenderableWidget(Button.builder(Component.literal("Mirror Left Arm: " + (anim.mirrorLeftArm ? "§aON" : "§cOFF")), b -> {
            // Turning the mirror on does not copy any values immediately. The left arm is only
            // overwritten the next time a right-arm slider or nudge button changes a value.
            fAnim.mirrorLeftArm = !fAnim.mirrorLeftArm;
            init();
        }).bounds(leftX, currentY, 115, 19).build());

        // Pausing only stops previewTick from advancing in render. The label shows the action the
        // next click will perform: Play while paused, Pause while running.
        addRenderableWidget(Button.builder(Component.literal(isPaused ? "§a▶ Play" : "§e⏸ Pause"), b -> {
            isPaused = !isPaused;
            init();
        }).bounds(leftX + 120, currentY, 65, 19).build());

        int bottomY = this.height - 24;
        // Writes every registered animation, not just the selected one; the path shown in the
        // toast comes from this message string.
        addRenderableWidget(Button.builder(Component.literal("§b💾 SAVE ALL ANIMATIONS"), b -> {
            AnimationManager.save();
            setStatus("§aSaved all animations to config/pgctoilet/animations.json!");
        }).bounds(leftX, bottomY, 145, 18).build());

        // After reset the screen is rebuilt first so the sliders show the restored values, and the
        // toast is set last so the rebuild does not affect it.
        addRenderableWidget(Button.builder(Component.literal("↺ Reset " + getActionShortName()), b -> {
            AnimationManager.reset(selectedAnim);
            init();
            setStatus("§eReset " + selectedAnim + " animation to defaults.");
        }).bounds(leftX + 150, bottomY, 115, 18).build());
    }

    /**
     * Builds the third-person item tab. A mode toggle chooses between two independent sets of
     * ModConfig fields, the normal-hold set (plungerHold*) and the plunging set (plunger*), and
     * the same seven sliders are laid out for whichever set is active.
     */
    private void initPlungerItemWidgets() {
        ModConfig cfg = ModConfig.getConfig();
        int leftX = 16;
        int currentY = 32;
        int sliderW = 185;
        int sliderH = 18;
        int gap = 22;

        // Mode Toggle Row
        int modeW = 124;
        // Both mode buttons also come from the constructor aliases, which is how a caller can open
        // straight into one of the two item modes.
        addRenderableWidget(Button.builder(Component.literal(itemEditMode == 0 ? "§6§l▶ 🧍 ถือปกติ (ปกติ)" : "§7🧍 ถือปกติ (ปกติ)"), b -> {
            itemEditMode = 0;
            init();
        }).bounds(leftX, currentY, modeW, 20).tooltip(Tooltip.create(Component.literal("ปรับตำแหน่งโมเดล 3D ตอนถือปกติ / ไม่มีอนิเมชั่น"))).build());

        addRenderableWidget(Button.builder(Component.literal(itemEditMode == 1 ? "§6§l▶ 🪠 ตอนเล่นท่า" : "§7🪠 ตอนเล่นท่า"), b -> {
            itemEditMode = 1;
            init();
        }).bounds(leftX + modeW + 4, currentY, modeW, 20).tooltip(Tooltip.create(Component.literal("ปรับตำแหน่งโมเดล 3D ตอนเล่นท่าปั๊มส้วม / มีอนิเมชั่น"))).build());
        currentY += 26;

        // The two branches are identical in layout and ranges; only the config fields differ. When
        // one branch gains a control, the other usually needs the same change.
        if (itemEditMode == 0) {
            // Hold offset settings X, Y, Z
            addRenderableWidget(new FloatSlider(leftX, currentY, sliderW, sliderH, "Offset X (Left/Right)", -1.0f, 1.0f, (float)cfg.plungerHoldOffsetX, val -> {
                // Offsets are stored with three decimals: a slider value of 0.12345 becomes 123
                // after Math.round on the scaled double, then 0.123 after dividing by 1000.0.
                cfg.plungerHoldOffsetX = Math.round(val * 1000.0) / 1000.0;
            }, false));
            // Nudge steps of 0.02 are not clamped, so repeated clicks can push a value past the
            // slider's -1 to 1 range. init() is needed to rebuild the slider at the new value.
            addRenderableWidget(Button.builder(Component.literal("-"), b -> { cfg.plungerHoldOffsetX -= 0.02; init(); }).bounds(leftX + sliderW + 3, currentY, 28, sliderH).build());
            addRenderableWidget(Button.builder(Component.literal("+"), b -> { cfg.plungerHoldOffsetX += 0.02; init(); }).bounds(leftX + sliderW + 33, currentY, 28, sliderH).build());
            currentY += gap;

            addRenderableWidget(new FloatSlider(leftX, currentY, sliderW, sliderH, "Offset Y (Up/Down)", -1.0f, 1.0f, (float)cfg.plungerHoldOffsetY, val -> {
                cfg.plungerHoldOffsetY = Math.round(val * 1000.0) / 1000.0;
            }, false));
            addRenderableWidget(Button.builder(Component.literal("-"), b -> { cfg.plungerHoldOffsetY -= 0.02; init(); }).bounds(leftX + sliderW + 3, currentY, 28, sliderH).build());
            addRenderableWidget(Button.builder(Component.literal("+"), b -> { cfg.plungerHoldOffsetY += 0.02; init(); }).bounds(leftX + sliderW + 33, currentY, 28, sliderH).build());
            currentY += gap;

            addRenderableWidget(new FloatSlider(leftX, currentY, sliderW, sliderH, "Offset Z (Forward/Back)", -1.0f, 1.0f, (float)cfg.plungerHoldOffsetZ, val -> {
                cfg.plungerHoldOffsetZ = Math.round(val * 1000.0) / 1000.0;
            }, false));
            addRenderableWidget(Button.builder(Component.literal("-"), b -> { cfg.plungerHoldOffsetZ -= 0.02; init(); }).bounds(leftX + sliderW + 3, currentY, 28, sliderH).build());
            addRenderableWidget(Button.builder(Component.literal("+"), b -> { cfg.plungerHoldOffsetZ += 0.02; init(); }).bounds(leftX + sliderW + 33, currentY, 28, sliderH).build());
            currentY += gap;

            // Tilt settings Pitch, Yaw, Roll, Scale
            addRenderableWidget(new FloatSlider(leftX, currentY, sliderW, sliderH, "Pitch (X Rot)", -180.0f, 180.0f, (float)cfg.plungerHoldPitch, val -> {
                // Rotation fields are in degrees and rounded to one decimal, for example 37.46
                // becomes 374.6, which rounds to 375, giving 37.5. The slider passes false for the
                // angle flag, so it shows 37.50 instead of converting from radians.
                cfg.plungerHoldPitch = Math.round(val * 10.0) / 10.0;
            }, false));
            addRenderableWidget(Button.builder(Component.literal("-5°"), b -> { cfg.plungerHoldPitch -= 5.0; init(); }).bounds(leftX + sliderW + 3, currentY, 28, sliderH).build());
            addRenderableWidget(Button.builder(Component.literal("+5°"), b -> { cfg.plungerHoldPitch += 5.0; init(); }).bounds(leftX + sliderW + 33, currentY, 28, sliderH).build());
            currentY += gap;

            addRenderableWidget(new FloatSlider(leftX, currentY, sliderW, sliderH, "Yaw (Y Rot)", -180.0f, 180.0f, (float)cfg.plungerHoldYaw, val -> {
                cfg.plungerHoldYaw = Math.round(val * 10.0) / 10.0;
            }, false));
            addRenderableWidget(Button.builder(Component.literal("-5°"), b -> { cfg.plungerHoldYaw -= 5.0; init(); }).bounds(leftX + sliderW + 3, currentY, 28, sliderH).build());
            addRenderableWidget(Button.builder(Component.literal("+5°"), b -> { cfg.plungerHoldYaw += 5.0; init(); }).bounds(leftX + sliderW + 33, currentY, 28, sliderH).build());
            currentY += gap;

            addRenderableWidget(new FloatSlider(leftX, currentY, sliderW, sliderH, "Roll (Z Rot)", -180.0f, 180.0f, (float)cfg.plungerHoldRoll, val -> {
                cfg.plungerHoldRoll = Math.round(val * 10.0) / 10.0;
            }, false));
            addRenderableWidget(Button.builder(Component.literal("-5°"), b -> { cfg.plungerHoldRoll -= 5.0; init(); }).bounds(leftX + sliderW + 3, currentY, 28, sliderH).build());
            addRenderableWidget(Button.builder(Component.literal("+5°"), b -> { cfg.plungerHoldRoll += 5.0; init(); }).bounds(leftX + sliderW + 33, currentY, 28, sliderH).build());
            currentY += gap;

            addRenderableWidget(new FloatSlider(leftX, currentY, sliderW, sliderH, "Plunger Scale", 0.3f, 2.5f, (float)cfg.plungerHoldScale, val -> {
                cfg.plungerHoldScale = Math.round(val * 100.0) / 100.0;
            }, false));
            // Only the decrease is floored at 0.3, the slider's lower bound. The increase adds
            // 0.05 with no upper limit.
            addRenderableWidget(Button.builder(Component.literal("-"), b -> { cfg.plungerHoldScale = Math.max(0.3, cfg.plungerHoldScale - 0.05); init(); }).bounds(leftX + sliderW + 3, currentY, 28, sliderH).build());
            addRenderableWidget(Button.builder(Component.literal("+"), b -> { cfg.plungerHoldScale += 0.05; init(); }).bounds(leftX + sliderW + 33, currentY, 28, sliderH).build());
        } else {
            // Plunging item settings X, Y, Z
            addRenderableWidget(new FloatSlider(leftX, currentY, sliderW, sliderH, "Offset X (Left/Right)", -1.0f, 1.0f, (float)cfg.plungerOffsetX, val -> {
                cfg.plungerOffsetX = Math.round(val * 1000.0) / 1000.0;
            }, false));
            addRenderableWidget(Button.builder(Component.literal("-"), b -> { cfg.plungerOffsetX -= 0.02; init(); }).bounds(leftX + sliderW + 3, currentY, 28, sliderH).build());
            addRenderableWidget(Button.builder(Component.literal("+"), b -> { cfg.plungerOffsetX += 0.02; init(); }).bounds(leftX + sliderW + 33, currentY, 28, sliderH).build());
            currentY += gap;

            addRenderableWidget(new FloatSlider(leftX, currentY, sliderW, sliderH, "Offset Y (Up/Down)", -1.0f, 1.0f, (float)cfg.plungerOffsetY, val -> {
                cfg.plungerOffsetY = Math.round(val * 1000.0) / 1000.0;
            }, false));
            addRenderableWidget(Button.builder(Component.literal("-"), b -> { cfg.plungerOffsetY -= 0.02; init(); }).bounds(leftX + sliderW + 3, currentY, 28, sliderH).build());
            addRenderableWidget(Button.builder(Component.literal("+"), b -> { cfg.plungerOffsetY += 0.02; init(); }).bounds(leftX + sliderW + 33, currentY, 28, sliderH).build());
            currentY += gap;

            addRenderableWidget(new FloatSlider(leftX, currentY, sliderW, sliderH, "Offset Z (Forward/Back)", -1.0f, 1.0f, (float)cfg.plungerOffsetZ, val -> {
                cfg.plungerOffsetZ = Math.round(val * 1000.0) / 1000.0;
            }, false));
            addRenderableWidget(Button.builder(Component.literal("-"), b -> { cfg.plungerOffsetZ -= 0.02; init(); }).bounds(leftX + sliderW + 3, currentY, 28, sliderH).build());
            addRenderableWidget(Button.builder(Component.literal("+"), b -> { cfg.plungerOffsetZ += 0.02; init(); }).bounds(leftX + sliderW + 33, currentY, 28, sliderH).build());
            currentY += gap;

            // Tilt settings Pitch, Yaw, Roll, Scale
            addRenderableWidget(new FloatSlider(leftX, currentY, sliderW, sliderH, "Pitch (X Rot)", -180.0f, 180.0f, (float)cfg.plungerPitch, val -> {
                cfg.plungerPitch = Math.round(val * 10.0) / 10.0;
            }, false));
            addRenderableWidget(Button.builder(Component.literal("-5°"), b -> { cfg.plungerPitch -= 5.0; init(); }).bounds(leftX + sliderW + 3, currentY, 28, sliderH).build());
            addRenderableWidget(Button.builder(Component.literal("+5°"), b -> { cfg.plungerPitch += 5.0; init(); }).bounds(leftX + sliderW + 33, currentY, 28, sliderH).build());
            currentY += gap;

            addRenderableWidget(new FloatSlider(leftX, currentY, sliderW, sliderH, "Yaw (Y Rot)", -180.0f, 180.0f, (float)cfg.plungerYaw, val -> {
                cfg.plungerYaw = Math.round(val * 10.0) / 10.0;
            }, false));
            addRenderableWidget(Button.builder(Component.literal("-5°"), b -> { cfg.plungerYaw -= 5.0; init(); }).bounds(leftX + sliderW + 3, currentY, 28, sliderH).build());
            addRenderableWidget(Button.builder(Component.literal("+5°"), b -> { cfg.plungerYaw += 5.0; init(); }).bounds(leftX + sliderW + 33, currentY, 28, sliderH).build());
            currentY += gap;

            addRenderableWidget(new FloatSlider(leftX, currentY, sliderW, sliderH, "Roll (Z Rot)", -180.0f, 180.0f, (float)cfg.plungerRoll, val -> {
                cfg.plungerRoll = Math.round(val * 10.0) / 10.0;
            }, false));
            addRenderableWidget(Button.builder(Component.literal("-5°"), b -> { cfg.plungerRoll -= 5.0; init(); }).bounds(leftX + sliderW + 3, currentY, 28, sliderH).build());
            addRenderableWidget(Button.builder(Component.literal("+5°"), b -> { cfg.plungerRoll += 5.0; init(); }).bounds(leftX + sliderW + 33, currentY, 28, sliderH).build());
            currentY += gap;

            addRenderableWidget(new FloatSlider(leftX, currentY, sliderW, sliderH, "Plunger Scale", 0.3f, 2.5f, (float)cfg.plungerScale, val -> {
                cfg.plungerScale = Math.round(val * 100.0) / 100.0;
            }, false));
            addRenderableWidget(Button.builder(Component.literal("-"), b -> { cfg.plungerScale = Math.max(0.3, cfg.plungerScale - 0.05); init(); }).bounds(leftX + sliderW + 3, currentY, 28, sliderH).build());
            addRenderableWidget(Button.builder(Component.literal("+"), b -> { cfg.plungerScale += 0.05; init(); }).bounds(leftX + sliderW + 33, currentY, 28, sliderH).build());
        }

        int bottomY = this.height - 24;
        // Slider and nudge edits only touch the in-memory config, so this button is what makes
        // them persist.
        addRenderableWidget(Button.builder(Component.literal("§b💾 SAVE PLUNGER ITEM"), b -> {
            ModConfig.save();
            setStatus("§aSaved plunger item transform to config/pgctoilet.json!");
        }).bounds(leftX, bottomY, 155, 18).build());

        // The reset button targets only the mode shown. Normal hold returns to zero offset and
        // rotation with scale 1. Plunging returns to the fixed tuned values in the other branch.
        // Both write to disk at once.
        if (itemEditMode == 0) {
            addRenderableWidget(Button.builder(Component.literal("↺ Reset ถือปกติ"), b -> {
                cfg.plungerHoldOffsetX = 0.0;
                cfg.plungerHoldOffsetY = 0.0;
                cfg.plungerHoldOffsetZ = 0.0;
                cfg.plungerHoldPitch = 0.0;
                cfg.plungerHoldYaw = 0.0;
                cfg.plungerHoldRoll = 0.0;
                cfg.plungerHoldScale = 1.0;
                ModConfig.save();
                init();
                setStatus("§eReset ค่าตอนถือปกติเป็นค่าเริ่มต้น (0,0,0)");
            }).bounds(leftX + 160, bottomY, 115, 18).build());
        } else {
            addRenderableWidget(Button.builder(Component.literal("↺ Reset ตอนเล่นท่า"), b -> {
                // Each value is assigned directly and then saved, so a reset here persists even if
                // the user never presses the save button.
                cfg.plungerOffsetX = 0.056;
                cfg.plungerOffsetY = 0.054;
                cfg.plungerOffsetZ = -0.294;
                cfg.plungerPitch = 108.8;
                cfg.plungerYaw = 19.3;
                cfg.plungerRoll = 24.4;
                cfg.plungerScale = 1.0;
                ModConfig.save();
                init();
                setStatus("§eReset ค่าตอนเล่นท่าเป็นค่าปรับแต่งเริ่มต้น");
            }).bounds(leftX + 160, bottomY, 115, 18).build());
        }
    }

    /**
     * Persists across init() calls and tab switches because it is an instance field. Returning to
     * the first-person tab restores the last sub-category.
     */
    private int fpCategory = 0; // 0: Pumping (Action), 1: Arms, 2: Waves, 3: Standby (Idle Item)

    /**
     * Builds the first-person tab from four sub-categories: plunger action transform, arm
     * transform, pump wave amplitudes and normal-hold transform. Only the chosen category's
     * sliders are built, but render uses the action, arm and wave values together to draw the
     * pumping preview.
     */
    private void initFirstPersonWidgets() {
        ModConfig cfg = ModConfig.getConfig();
        int leftX = 16;
        int currentY = 32;
        int sliderW = 185;
        int sliderH = 18;
        int gap = 22;

        // ── Category Sub-tabs ──
        int subW = 60;
        addRenderableWidget(Button.builder(Component.literal(fpCategory == 0 ? "§a§l[🪠 Action]" : "§7🪠 Action"), b -> {
            fpCategory = 0;
            init();
        }).bounds(leftX, currentY, subW, 18).tooltip(Tooltip.create(Component.literal("ปรับตำแหน่งไม้ปั๊มตอนกำลังสูบ (1st Person Action)"))).build());

        addRenderableWidget(Button.builder(Component.literal(fpCategory == 1 ? "§e§l[🦾 Arms]" : "§7🦾 Arms"), b -> {
            fpCategory = 1;
            init();
        }).bounds(leftX + subW + 3, currentY, subW, 18).tooltip(Tooltip.create(Component.literal("ปรับมุมและตำแหน่งสองแขนตอนกำลังสูบ"))).build());

        addRenderableWidget(Button.builder(Component.literal(fpCategory == 2 ? "§b§l[🌊 Wave]" : "§7🌊 Wave"), b -> {
            fpCategory = 2;
            init();
        }).bounds(leftX + (subW + 3) * 2, currentY, subW, 18).tooltip(Tooltip.create(Component.literal("ปรับระยะการสูบขึ้นลง (Amplitude)"))).build());

        addRenderableWidget(Button.builder(Component.literal(fpCategory == 3 ? "§6§l[🧍 ถือปกติ]" : "§7🧍 ถือปกติ"), b -> {
            fpCategory = 3;
            init();
        }).bounds(leftX + (subW + 3) * 3, currentY, subW + 4, 18).tooltip(Tooltip.create(Component.literal("ปรับตำแหน่งไม้ปั๊มตอนถือปกติ มุมมอง First Person"))).build());

        currentY += 24;

        // Category 0 edits where the plunger sits while pumping. These values are offset by the
        // pump wave in the preview, so the amplitudes in category 2 move the item around this base
        // position.
        if (fpCategory == 0) {
            // Submode: Pumping Plunger (Action)
            addRenderableWidget(new FloatSlider(leftX, currentY, sliderW, sliderH, "Offset X (Left/Right)", -1.0f, 1.0f, (float)cfg.fpPlungerOffsetX, val -> {
                cfg.fpPlungerOffsetX = Math.round(val * 1000.0) / 1000.0;
            }, false));
            addRenderableWidget(Button.builder(Component.literal("-"), b -> { cfg.fpPlungerOffsetX -= 0.02; init(); }).bounds(leftX + sliderW + 3, currentY, 28, sliderH).build());
            addRenderableWidget(Button.builder(Component.literal("+"), b -> { cfg.fpPlungerOffsetX += 0.02; init(); }).bounds(leftX + sliderW + 33, currentY, 28, sliderH).build());
            currentY += gap;

            // This range is asymmetric, from -1.0 to 0.5, and the Z slider below runs from -2.0 to
            // 0.2. The nudge buttons are not bound by either range.
            addRenderableWidget(new FloatSlider(leftX, currentY, sliderW, sliderH, "Offset Y (Up/Down)", -1.0f, 0.5f, (float)cfg.fpPlungerOffsetY, val -> {
                cfg.fpPlungerOffsetY = Math.round(val * 1000.0) / 1000.0;
            }, false));
            addRenderableWidget(Button.builder(Component.literal("-"), b -> { cfg.fpPlungerOffsetY -= 0.02; init(); }).bounds(leftX + sliderW + 3, currentY, 28, sliderH).build());
            addRenderableWidget(Button.builder(Component.literal("+"), b -> { cfg.fpPlungerOffsetY += 0.02; init(); }).bounds(leftX + sliderW + 33, currentY, 28, sliderH).build());
            currentY += gap;

            addRenderableWidget(new FloatSlider(leftX, currentY, sliderW, sliderH, "Offset Z (Forward/Back)", -2.0f, 0.2f, (float)cfg.fpPlungerOffsetZ, val -> {
                cfg.fpPlungerOffsetZ = Math.round(val * 1000.0) / 1000.0;
            }, false));
            addRenderableWidget(Button.builder(Component.literal("-"), b -> { cfg.fpPlungerOffsetZ -= 0.02; init(); }).bounds(leftX + sliderW + 3, currentY, 28, sliderH).build());
            addRenderableWidget(Button.builder(Component.literal("+"), b -> { cfg.fpPlungerOffsetZ += 0.02; init(); }).bounds(leftX + sliderW + 33, currentY, 28, sliderH).build());
            currentY += gap;

            addRenderableWidget(new FloatSlider(leftX, currentY, sliderW, sliderH, "Pitch (X Rot)", -180.0f, 180.0f, (float)cfg.fpPlungerPitch, val -> {
                cfg.fpPlungerPitch = Math.round(val * 10.0) / 10.0;
            }, false));
            addRenderableWidget(Button.builder(Component.literal("-5°"), b -> { cfg.fpPlungerPitch -= 5.0; init(); }).bounds(leftX + sliderW + 3, currentY, 28, sliderH).build());
            addRenderableWidget(Button.builder(Component.literal("+5°"), b -> { cfg.fpPlungerPitch += 5.0; init(); }).bounds(leftX + sliderW + 33, currentY, 28, sliderH).build());
            currentY += gap;

            addRenderableWidget(new FloatSlider(leftX, currentY, sliderW, sliderH, "Yaw (Y Rot)", -180.0f, 180.0f, (float)cfg.fpPlungerYaw, val -> {
                cfg.fpPlungerYaw = Math.round(val * 10.0) / 10.0;
            }, false));
            addRenderableWidget(Button.builder(Component.literal("-5°"), b -> { cfg.fpPlungerYaw -= 5.0; init(); }).bounds(leftX + sliderW + 3, currentY, 28, sliderH).build());
            addRenderableWidget(Button.builder(Component.literal("+5°"), b -> { cfg.fpPlungerYaw += 5.0; init(); }).bounds(leftX + sliderW + 33, currentY, 28, sliderH).build());
            currentY += gap;

            addRenderableWidget(new FloatSlider(leftX, currentY, sliderW, sliderH, "Roll (Z Rot)", -180.0f, 180.0f, (float)cfg.fpPlungerRoll, val -> {
                cfg.fpPlungerRoll = Math.round(val * 10.0) / 10.0;
            }, false));
            addRenderableWidget(Button.builder(Component.literal("-5°"), b -> { cfg.fpPlungerRoll -= 5.0; init(); }).bounds(leftX + sliderW + 3, currentY, 28, sliderH).build());
            addRenderableWidget(Button.builder(Component.literal("+5°"), b -> { cfg.fpPlungerRoll += 5.0; init(); }).bounds(leftX + sliderW + 33, currentY, 28, sliderH).build());
            currentY += gap;

            addRenderableWidget(new FloatSlider(leftX, currentY, sliderW, sliderH, "Plunger Scale", 0.3f, 2.5f, (float)cfg.fpPlungerScale, val -> {
                cfg.fpPlungerScale = Math.round(val * 100.0) / 100.0;
            }, false));
            addRenderableWidget(Button.builder(Component.literal("-"), b -> { cfg.fpPlungerScale = Math.max(0.3, cfg.fpPlungerScale - 0.05); init(); }).bounds(leftX + sliderW + 3, currentY, 28, sliderH).build());
            addRenderableWidget(Button.builder(Component.literal("+"), b -> { cfg.fpPlungerScale += 0.05; init(); }).bounds(leftX + sliderW + 33, currentY, 28, sliderH).build());

        } else if (fpCategory == 1) {
            // Submode: Arms (Arms)
            addRenderableWidget(new FloatSlider(leftX, currentY, sliderW, sliderH, "Arm Spread (X)", 0.0f, 0.6f, (float)cfg.fpArmOffsetX, val -> {
                cfg.fpArmOffsetX = Math.round(val * 1000.0) / 1000.0;
            }, false));
            // Arm spread is floored at zero on decrease because render applies it as +X to the
            // right hand and -X to the left, and a negative value would swap the sides.
            addRenderableWidget(Button.builder(Component.literal("-"), b -> { cfg.fpArmOffsetX = Math.max(0.0, cfg.fpArmOffsetX - 0.02); init(); }).bounds(leftX + sliderW + 3, currentY, 28, sliderH).build());
            addRenderableWidget(Button.builder(Component.literal("+"), b -> { cfg.fpArmOffsetX += 0.02; init(); }).bounds(leftX + sliderW + 33, currentY, 28, sliderH).build());
            currentY += gap;

            addRenderableWidget(new FloatSlider(leftX, currentY, sliderW, sliderH, "Arm Height (Y)", -1.0f, 0.2f, (float)cfg.fpArmOffsetY, val -> {
                cfg.fpArmOffsetY = Math.round(val * 1000.0) / 1000.0;
            }, false));
            addRenderableWidget(Button.builder(Component.literal("-"), b -> { cfg.fpArmOffsetY -= 0.02; init(); }).bounds(leftX + sliderW + 3, currentY, 28, sliderH).build());
            addRenderableWidget(Button.builder(Component.literal("+"), b -> { cfg.fpArmOffsetY += 0.02; init(); }).bounds(leftX + sliderW + 33, currentY, 28, sliderH).build());
            currentY += gap;

            addRenderableWidget(new FloatSlider(leftX, currentY, sliderW, sliderH, "Arm Forward/Back (Z)", -1.5f, 0.5f, (float)cfg.fpArmOffsetZ, val -> {
                cfg.fpArmOffsetZ = Math.round(val * 1000.0) / 1000.0;
            }, false));
            addRenderableWidget(Button.builder(Component.literal("-"), b -> { cfg.fpArmOffsetZ -= 0.02; init(); }).bounds(leftX + sliderW + 3, currentY, 28, sliderH).build());
            addRenderableWidget(Button.builder(Component.literal("+"), b -> { cfg.fpArmOffsetZ += 0.02; init(); }).bounds(leftX + sliderW + 33, currentY, 28, sliderH).build());
            currentY += gap;

            // Arm pitch, yaw and roll are in degrees. render applies yaw and roll with opposite
            // signs to each hand, so one slider moves both arms symmetrically.
            addRenderableWidget(new FloatSlider(leftX, currentY, sliderW, sliderH, "Arm Pitch (Forward)", 0.0f, 130.0f, (float)cfg.fpArmPitch, val -> {
                cfg.fpArmPitch = Math.round(val * 10.0) / 10.0;
            }, false));
            addRenderableWidget(Button.builder(Component.literal("-5°"), b -> { cfg.fpArmPitch -= 5.0; init(); }).bounds(leftX + sliderW + 3, currentY, 28, sliderH).build());
            addRenderableWidget(Button.builder(Component.literal("+5°"), b -> { cfg.fpArmPitch += 5.0; init(); }).bounds(leftX + sliderW + 33, currentY, 28, sliderH).build());
            currentY += gap;

            addRenderableWidget(new FloatSlider(leftX, currentY, sliderW, sliderH, "Arm Yaw (Inward Angle)", -90.0f, 90.0f, (float)cfg.fpArmYaw, val -> {
                cfg.fpArmYaw = Math.round(val * 10.0) / 10.0;
            }, false));
            addRenderableWidget(Button.builder(Component.literal("-5°"), b -> { cfg.fpArmYaw -= 5.0; init(); }).bounds(leftX + sliderW + 3, currentY, 28, sliderH).build());
            addRenderableWidget(Button.builder(Component.literal("+5°"), b -> { cfg.fpArmYaw += 5.0; init(); }).bounds(leftX + sliderW + 33, currentY, 28, sliderH).build());
            currentY += gap;

            addRenderableWidget(new FloatSlider(leftX, currentY, sliderW, sliderH, "Arm Roll (Wrist Tilt)", -90.0f, 90.0f, (float)cfg.fpArmRoll, val -> {
                cfg.fpArmRoll = Math.round(val * 10.0) / 10.0;
            }, false));
            addRenderableWidget(Button.builder(Component.literal("-5°"), b -> { cfg.fpArmRoll -= 5.0; init(); }).bounds(leftX + sliderW + 3, currentY, 28, sliderH).build());
            addRenderableWidget(Button.builder(Component.literal("+5°"), b -> { cfg.fpArmRoll += 5.0; init(); }).bounds(leftX + sliderW + 33, currentY, 28, sliderH).build());

        } else if (fpCategory == 2) {
            // Submode: Wave pump Amplitudes
            addRenderableWidget(new FloatSlider(leftX, currentY, sliderW, sliderH, "Pump Amplitude Y (Vertical)", 0.0f, 0.25f, (float)cfg.fpPumpAmpY, val -> {
                cfg.fpPumpAmpY = Math.round(val * 1000.0) / 1000.0;
            }, false));
            // Both amplitudes are floored at zero on decrease and step by 0.01, half the usual
            // offset step, because the slider ranges are only 0.25 and 0.2 wide.
            addRenderableWidget(Button.builder(Component.literal("-"), b -> { cfg.fpPumpAmpY = Math.max(0.0, cfg.fpPumpAmpY - 0.01); init(); }).bounds(leftX + sliderW + 3, currentY, 28, sliderH).build());
            addRenderableWidget(Button.builder(Component.literal("+"), b -> { cfg.fpPumpAmpY += 0.01; init(); }).bounds(leftX + sliderW + 33, currentY, 28, sliderH).build());
            currentY += gap;

            addRenderableWidget(new FloatSlider(leftX, currentY, sliderW, sliderH, "Pump Amplitude Z (Depth)", 0.0f, 0.2f, (float)cfg.fpPumpAmpZ, val -> {
                cfg.fpPumpAmpZ = Math.round(val * 1000.0) / 1000.0;
            }, false));
            addRenderableWidget(Button.builder(Component.literal("-"), b -> { cfg.fpPumpAmpZ = Math.max(0.0, cfg.fpPumpAmpZ - 0.01); init(); }).bounds(leftX + sliderW + 3, currentY, 28, sliderH).build());
            addRenderableWidget(Button.builder(Component.literal("+"), b -> { cfg.fpPumpAmpZ += 0.01; init(); }).bounds(leftX + sliderW + 33, currentY, 28, sliderH).build());

        } else {
            // Submode: Normal hold Item settings X, Y, Z
            addRenderableWidget(new FloatSlider(leftX, currentY, sliderW, sliderH, "Offset X (Left/Right)", -1.0f, 1.0f, (float)cfg.fpHoldPlungerOffsetX, val -> {
                cfg.fpHoldPlungerOffsetX = Math.round(val * 1000.0) / 1000.0;
            }, false));
            addRenderableWidget(Button.builder(Component.literal("-"), b -> { cfg.fpHoldPlungerOffsetX -= 0.02; init(); }).bounds(leftX + sliderW + 3, currentY, 28, sliderH).build());
            addRenderableWidget(Button.builder(Component.literal("+"), b -> { cfg.fpHoldPlungerOffsetX += 0.02; init(); }).bounds(leftX + sliderW + 33, currentY, 28, sliderH).build());
            currentY += gap;

            addRenderableWidget(new FloatSlider(leftX, currentY, sliderW, sliderH, "Offset Y (Up/Down)", -1.0f, 1.0f, (float)cfg.fpHoldPlungerOffsetY, val -> {
                cfg.fpHoldPlungerOffsetY = Math.round(val * 1000.0) / 1000.0;
            }, false));
            addRenderableWidget(Button.builder(Component.literal("-"), b -> { cfg.fpHoldPlungerOffsetY -= 0.02; init(); }).bounds(leftX + sliderW + 3, currentY, 28, sliderH).build());
            addRenderableWidget(Button.builder(Component.literal("+"), b -> { cfg.fpHoldPlungerOffsetY += 0.02; init(); }).bounds(leftX + sliderW + 33, currentY, 28, sliderH).build());
            currentY += gap;

            addRenderableWidget(new FloatSlider(leftX, currentY, sliderW, sliderH, "Offset Z (Forward/Back)", -1.5f, 1.0f, (float)cfg.fpHoldPlungerOffsetZ, val -> {
                cfg.fpHoldPlungerOffsetZ = Math.round(val * 1000.0) / 1000.0;
            }, false));
            addRenderableWidget(Button.builder(Component.literal("-"), b -> { cfg.fpHoldPlungerOffsetZ -= 0.02; init(); }).bounds(leftX + sliderW + 3, currentY, 28, sliderH).build());
            addRenderableWidget(Button.builder(Component.literal("+"), b -> { cfg.fpHoldPlungerOffsetZ += 0.02; init(); }).bounds(leftX + sliderW + 33, currentY, 28, sliderH).build());
            currentY += gap;

            addRenderableWidget(new FloatSlider(leftX, currentY, sliderW, sliderH, "Pitch (X Rot)", -180.0f, 180.0f, (float)cfg.fpHoldPlungerPitch, val -> {
                cfg.fpHoldPlungerPitch = Math.round(val * 10.0) / 10.0;
            }, false));
            addRenderableWidget(Button.builder(Component.literal("-5°"), b -> { cfg.fpHoldPlungerPitch -= 5.0; init(); }).bounds(leftX + sliderW + 3, currentY, 28, sliderH).build());
            addRenderableWidget(Button.builder(Component.literal("+5°"), b -> { cfg.fpHoldPlungerPitch += 5.0; init(); }).bounds(leftX + sliderW + 33, currentY, 28, sliderH).build());
            currentY += gap;

            addRenderableWidget(new FloatSlider(leftX, currentY, sliderW, sliderH, "Yaw (Y Rot)", -180.0f, 180.0f, (float)cfg.fpHoldPlungerYaw, val -> {
                cfg.fpHoldPlungerYaw = Math.round(val * 10.0) / 10.0;
            }, false));
            addRenderableWidget(Button.builder(Component.literal("-5°"), b -> { cfg.fpHoldPlungerYaw -= 5.0; init(); }).bounds(leftX + sliderW + 3, currentY, 28, sliderH).build());
            addRenderableWidget(Button.builder(Component.literal("+5°"), b -> { cfg.fpHoldPlungerYaw += 5.0; init(); }).bounds(leftX + sliderW + 33, currentY, 28, sliderH).build());
            currentY += gap;

            addRenderableWidget(new FloatSlider(leftX, currentY, sliderW, sliderH, "Roll (Z Rot)", -180.0f, 180.0f, (float)cfg.fpHoldPlungerRoll, val -> {
                cfg.fpHoldPlungerRoll = Math.round(val * 10.0) / 10.0;
            }, false));
            addRenderableWidget(Button.builder(Component.literal("-5°"), b -> { cfg.fpHoldPlungerRoll -= 5.0; init(); }).bounds(leftX + sliderW + 3, currentY, 28, sliderH).build());
            addRenderableWidget(Button.builder(Component.literal("+5°"), b -> { cfg.fpHoldPlungerRoll += 5.0; init(); }).bounds(leftX + sliderW + 33, currentY, 28, sliderH).build());
            currentY += gap;

            addRenderableWidget(new FloatSlider(leftX, currentY, sliderW, sliderH, "Plunger Scale", 0.3f, 2.5f, (float)cfg.fpHoldPlungerScale, val -> {
                cfg.fpHoldPlungerScale = Math.round(val * 100.0) / 100.0;
            }, false));
            addRenderableWidget(Button.builder(Component.literal("-"), b -> { cfg.fpHoldPlungerScale = Math.max(0.3, cfg.fpHoldPlungerScale - 0.05); init(); }).bounds(leftX + sliderW + 3, currentY, 28, sliderH).build());
            addRenderableWidget(Button.builder(Component.literal("+"), b -> { cfg.fpHoldPlungerScale += 0.05; init(); }).bounds(leftX + sliderW + 33, currentY, 28, sliderH).build());
        }

        // ── Bottom Row Actions ──
        int bottomY = this.height - 24;
        addRenderableWidget(Button.builder(Component.literal("§b💾 SAVE 1ST PERSON"), b -> {
            ModConfig.save();
            setStatus("§aSaved First-Person animation settings to config/pgctoilet.json!");
        }).bounds(leftX, bottomY, 155, 18).build());

        // Which reset appears depends on the category: the normal-hold category resets only its
        // own seven fields, while any of the other three resets the action, arm and wave fields
        // all at once.
        if (fpCategory == 3) {
            addRenderableWidget(Button.builder(Component.literal("↺ Reset ถือปกติ 1st"), b -> {
                cfg.fpHoldPlungerOffsetX = 0.0;
                cfg.fpHoldPlungerOffsetY = 0.0;
                cfg.fpHoldPlungerOffsetZ = 0.0;
                cfg.fpHoldPlungerPitch = 0.0;
                cfg.fpHoldPlungerYaw = 0.0;
                cfg.fpHoldPlungerRoll = 0.0;
                cfg.fpHoldPlungerScale = 1.0;
                ModConfig.save();
                init();
                setStatus("§eReset First-Person normal hold settings to default.");
            }).bounds(leftX + 160, bottomY, 120, 18).build());
        } else {
            // One click restores all fourteen action-related values across three categories, even
            // when only one of those categories is open.
            addRenderableWidget(Button.builder(Component.literal("↺ Reset Defaults"), b -> {
                cfg.fpPlungerOffsetX = -0.076;
                cfg.fpPlungerOffsetY = -0.246;
                cfg.fpPlungerOffsetZ = -1.5;
                cfg.fpPlungerPitch = 106.3;
                cfg.fpPlungerYaw = 1.0;
                cfg.fpPlungerRoll = 0.0;
                cfg.fpPlungerScale = 1.33;

                cfg.fpArmOffsetX = 0.05;
                cfg.fpArmOffsetY = -0.303;
                cfg.fpArmOffsetZ = 0.2;
                cfg.fpArmPitch = 89.2;
                cfg.fpArmYaw = 90.0;
                cfg.fpArmRoll = -71.4;

                cfg.fpPumpAmpY = 0.052;
                cfg.fpPumpAmpZ = 0.054;
                ModConfig.save();
                init();
                setStatus("§eReset First-Person settings to defaults.");
            }).bounds(leftX + 160, bottomY, 115, 18).build());
        }
    }

    /**
     * Builds the clog tab: five sliders for the position, scale and yaw of the block shown in a
     * clogged toilet, each with a pair of step buttons, plus save and reset. Slider fields are
     * kept so they are reachable after layout, although each rebuild replaces them.
     */
    private void initClogPositionWidgets() {
        ModConfig cfg = ModConfig.getConfig();
        int leftX = 16;
        int currentY = 38;
        int sliderW = 195;
        int sliderH = 18;
        int gap = 24;

        // Offset X
        clogXSlider = new FloatSlider(leftX, currentY, sliderW, sliderH, "Offset X (Left/Right)", -1.0f, 1.0f, (float)cfg.cloggedPoopOffsetX, val -> {
            // Clog offsets are stored with two decimals, unlike the three used for the plunger
            // offsets. A value of 0.347 is stored as 0.35.
            cfg.cloggedPoopOffsetX = Math.round(val * 100.0) / 100.0;
        }, false);
        addRenderableWidget(clogXSlider);
        addRenderableWidget(Button.builder(Component.literal("◀"), b -> { cfg.cloggedPoopOffsetX -= 0.02; init(); }).bounds(leftX + sliderW + 4, currentY, 22, sliderH).build());
        addRenderableWidget(Button.builder(Component.literal("▶"), b -> { cfg.cloggedPoopOffsetX += 0.02; init(); }).bounds(leftX + sliderW + 28, currentY, 22, sliderH).build());
        currentY += gap;

        // Offset Y
        clogYSlider = new FloatSlider(leftX, currentY, sliderW, sliderH, "Offset Y (Up/Down)", -1.0f, 1.0f, (float)cfg.cloggedPoopOffsetY, val -> {
            cfg.cloggedPoopOffsetY = Math.round(val * 100.0) / 100.0;
        }, false);
        addRenderableWidget(clogYSlider);
        addRenderableWidget(Button.builder(Component.literal("▼"), b -> { cfg.cloggedPoopOffsetY -= 0.02; init(); }).bounds(leftX + sliderW + 4, currentY, 22, sliderH).build());
        addRenderableWidget(Button.builder(Component.literal("▲"), b -> { cfg.cloggedPoopOffsetY += 0.02; init(); }).bounds(leftX + sliderW + 28, currentY, 22, sliderH).build());
        currentY += gap;

        // Offset Z
        clogZSlider = new FloatSlider(leftX, currentY, sliderW, sliderH, "Offset Z (Forward/Back)", -1.0f, 1.0f, (float)cfg.cloggedPoopOffsetZ, val -> {
            cfg.cloggedPoopOffsetZ = Math.round(val * 100.0) / 100.0;
        }, false);
        addRenderableWidget(clogZSlider);
        addRenderableWidget(Button.builder(Component.literal("◀"), b -> { cfg.cloggedPoopOffsetZ -= 0.02; init(); }).bounds(leftX + sliderW + 4, currentY, 22, sliderH).build());
        addRenderableWidget(Button.builder(Component.literal("▶"), b -> { cfg.cloggedPoopOffsetZ += 0.02; init(); }).bounds(leftX + sliderW + 28, currentY, 22, sliderH).build());
        currentY += gap;

        // Scale
        clogScaleSlider = new FloatSlider(leftX, currentY, sliderW, sliderH, "Poop Block Scale", 0.1f, 1.5f, (float)cfg.cloggedPoopScale, val -> {
            cfg.cloggedPoopScale = Math.round(val * 100.0) / 100.0;
        }, false);
        addRenderableWidget(clogScaleSlider);
        addRenderableWidget(Button.builder(Component.literal("-"), b -> { cfg.cloggedPoopScale = Math.max(0.1, cfg.cloggedPoopScale - 0.05); init(); }).bounds(leftX + sliderW + 4, currentY, 22, sliderH).build());
        // The step buttons clamp scale to between 0.1 and 2.0, while the slider only reaches 1.5.
        // Values between 1.5 and 2.0 can therefore only be reached with the plus button.
        addRenderableWidget(Button.builder(Component.literal("+"), b -> { cfg.cloggedPoopScale = Math.min(2.0, cfg.cloggedPoopScale + 0.05); init(); }).bounds(leftX + sliderW + 28, currentY, 22, sliderH).build());
        currentY += gap;

        // Rotation (value is already in degrees)
        clogRotSlider = new FloatSlider(leftX, currentY, sliderW, sliderH, "Rotation Yaw", -180.0f, 180.0f, (float)cfg.cloggedPoopRotation, val -> {
            // Rotation is rounded to whole degrees: Math.round returns an integer that widens back
            // to the double field, so 12.6 is stored as 13.0.
            cfg.cloggedPoopRotation = Math.round(val);
        }, false);
        addRenderableWidget(clogRotSlider);
        addRenderableWidget(Button.builder(Component.literal("-15°"), b -> { cfg.cloggedPoopRotation -= 15.0; init(); }).bounds(leftX + sliderW + 4, currentY, 28, sliderH).build());
        addRenderableWidget(Button.builder(Component.literal("+15°"), b -> { cfg.cloggedPoopRotation += 15.0; init(); }).bounds(leftX + sliderW + 34, currentY, 28, sliderH).build());

        // Bottom Row Actions
        int bottomY = this.height - 24;
        addRenderableWidget(Button.builder(Component.literal("§b💾 SAVE POSITION"), b -> {
            ModConfig.save();
            setStatus("§aSaved poop position to config/pgctoilet.json!");
        }).bounds(leftX, bottomY, 130, 18).build());

        // The default scale after reset is 0.82, not 1.0. The reset is saved immediately, like the
        // other reset buttons.
        addRenderableWidget(Button.builder(Component.literal("↺ Reset Position"), b -> {
            cfg.cloggedPoopOffsetX = 0.0;
            cfg.cloggedPoopOffsetY = 0.0;
            cfg.cloggedPoopOffsetZ = 0.0;
            cfg.cloggedPoopScale = 0.82;
            cfg.cloggedPoopRotation = 0.0;
            ModConfig.save();
            init();
            setStatus("§eReset poop offset to default.");
        }).bounds(leftX + 136, bottomY, 110, 18).build());
    }

    /**
     * Returns the table key when selectedAnim is one of the built-in actions, and selectedAnim
     * unchanged otherwise. Either way, the result equals selectedAnim.
     */
    private String getActionShortName() {
        for (String[] triple : ANIM_ACTIONS) {
            if (triple[0].equals(selectedAnim)) return triple[0];
        }
        return selectedAnim;
    }

    /**
     * Supplies the emoji label for the preview header. An unknown custom key falls back to the
     * upper-cased key, for example "dance" shows as "DANCE".
     */
    private String getActionShortBadge() {
        for (String[] triple : ANIM_ACTIONS) {
            if (triple[0].equals(selectedAnim)) return triple[1];
        }
        return selectedAnim.toUpperCase();
    }

    /**
     * Combines the label and the description column for the status line, as "label (description)".
     * Keys outside the table fall back to the upper-cased name, the same as the badge helper.
     */
    private String getActionDisplayName() {
        for (String[] triple : ANIM_ACTIONS) {
            if (triple[0].equals(selectedAnim)) return triple[1] + " (" + triple[2] + ")";
        }
        return selectedAnim.toUpperCase();
    }

    /**
     * Shared logic for the pitch step buttons: add to the current pose, apply the same mirror rule
     * as the slider callback, then rebuild so the slider shows the new value. Nothing wraps or
     * clamps the result, so repeated clicks can go past ±π.
     */
    private void nudgePitch(float delta) {
        AnimationData.BonePose pose = getSelectedPose(AnimationManager.get(selectedAnim));
        pose.pitch += delta;
        if (AnimationManager.get(selectedAnim).mirrorLeftArm && selectedBone == 0) {
            AnimationManager.get(selectedAnim).leftArm.pitch = pose.pitch;
        }
        init();
    }

    private void nudgeYaw(float delta) {
        AnimationData.BonePose pose = getSelectedPose(AnimationManager.get(selectedAnim));
        pose.yaw += delta;
        if (AnimationManager.get(selectedAnim).mirrorLeftArm && selectedBone == 0) {
            // Mirrors with the post-step value: right yaw 0.10 plus 0.0873 gives 0.1873, so the
            // left arm is set to -0.1873.
            AnimationManager.get(selectedAnim).leftArm.yaw = -pose.yaw;
        }
        init();
    }

    private void nudgeRoll(float delta) {
        AnimationData.BonePose pose = getSelectedPose(AnimationManager.get(selectedAnim));
        pose.roll += delta;
        if (AnimationManager.get(selectedAnim).mirrorLeftArm && selectedBone == 0) {
            AnimationManager.get(selectedAnim).leftArm.roll = -pose.roll;
        }
        init();
    }

    /**
     * Maps selectedBone to the matching BonePose object, not a copy, so callers edit the animation
     * in place. Index 0 and any unexpected value both reach the right arm through default.
     */
    private AnimationData.BonePose getSelectedPose(AnimationData anim) {
        return switch (selectedBone) {
            case 1 -> anim.leftArm;
            case 2 -> anim.head;
            case 3 -> anim.body;
            default -> anim.rightArm;
        };
    }

    /**
     * Resets the timer on each call, so a new message replaces any toast still showing and gets
     * the full 60 frames.
     */
    private void setStatus(String message) {
        this.statusMessage = message;
        this.statusTimer = 60;
    }

    /**
     * Public read-only views of the preview state, available to code outside this screen.
     */
    public float getPreviewTick() { return previewTick; }
    public String getSelectedAnim() { return selectedAnim; }
    public int getCurrentTab() { return currentTab; }
    public boolean isPreviewNormalHold() { return itemEditMode == 0; }
    public int getItemEditMode() { return itemEditMode; }

    /**
     * Slider that maps its 0-to-1 position linearly onto [min, max] and reports each change to a
     * callback. When the angle flag is set, the value is treated as radians for display only.
     * Values passed to the callback are always in the caller's units.
     */
    public static class FloatSlider extends AbstractSliderButton {
        private final float min;
        private final float max;
        private final String label;
        private final Consumer<Float> onChange;
        private final boolean isAngle;

        public FloatSlider(int x, int y, int width, int height, String label, float min, float max, float initialValue, Consumer<Float> onChange, boolean isAngle) {
            // The superclass stores the normalised position: for a range of -π to π with a start
            // value of 0, the position is (0 + π) / (2π) = 0.5. A start value outside the range
            // produces a position outside 0 to 1.
            super(x, y, width, height, Component.empty(), (initialValue - min) / (max - min));
            this.min = min;
            this.max = max;
            this.label = label;
            this.onChange = onChange;
            this.isAngle = isAngle;
            // Called once at construction because the superclass was given an empty message, so
            // the label would otherwise stay blank until the first drag.
            updateMessage();
        }

        @Override
        protected void updateMessage() {
            float val = getValue();
            if (isAngle) {
                // Radians are shown as signed whole degrees: 0.5236 becomes 30 and shows as
                // "+30°". Zero shows as "0°" with no sign, and negative values keep their own
                // minus sign.
                int deg = Math.round((float) Math.toDegrees(val));
                setMessage(Component.literal(label + ": §e" + (deg > 0 ? "+" : "") + deg + "°"));
            } else {
                // Non-angle values, including the degree sliders of the item tabs, show two
                // decimals, so a three-decimal offset such as 0.123 appears as 0.12.
                setMessage(Component.literal(label + ": §e" + String.format("%.2f", val)));
            }
        }

        @Override
        protected void applyValue() {
            // Sends the mapped value, not the raw position, so callbacks receive figures in the
            // slider's own units.
            onChange.accept(getValue());
        }

        /**
         * Inverse of the constructor's normalisation: position 0.25 on a range of 0.2 to 4.0 gives
         * 0.2 + 0.25 × 3.8 = 1.15.
         */
        public float getValue() {
            return min + (float)value * (max - min);
        }
    }

    /**
     * Returns false so opening this screen does not pause a single-player game, and the world
     * behind it keeps updating while values are tuned.
     */
    @Override
    public boolean isPauseScreen() { return false; }

    @Override
    public boolean mouseDragged(double mouseX, double mouseY, int button, double deltaX, double deltaY) {
        // These bounds must match the preview panel computed in render. If one changes without the
        // other, drags would rotate the model from the wrong area.
        int previewBoxW = Math.min(185, this.width / 3);
        int previewBoxH = this.height - 65;
        int previewX = this.width - previewBoxW - 12;
        int previewY = 32;
        if (mouseX >= previewX && mouseX <= previewX + previewBoxW && mouseY >= previewY && mouseY <= previewY + previewBoxH) {
            // Horizontal drag only. A 10-pixel drag to the right adds 25 to the offset, which
            // render subtracts from the look-at X.
            previewYawOffset += (float) deltaX * 2.5f;
            return true;
        }
        // Drags outside the panel go to the superclass so that sliders keep working.
        return super.mouseDragged(mouseX, mouseY, button, deltaX, deltaY);
    }

    @Override
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        // Escape goes through onClose, which returns to the parent without saving.
        if (keyCode == GLFW.GLFW_KEY_ESCAPE) {
            onClose();
            return true;
        }
        return super.keyPressed(keyCode, scanCode, modifiers);
    }

    @Override
    public void onClose() {
        // Guarded because the screen can be built before it is attached to the game client, in
        // which case there is nothing to switch.
        if (this.minecraft != null) {
            this.minecraft.setScreen(parent);
        }
    }

    @Override
    public void render(GuiGraphics context, int mouseX, int mouseY, float delta) {
        // Widgets are drawn first. The preview panel and text drawn below therefore appear on top
        // of anything placed in the same area.
        super.render(context, mouseX, mouseY, delta);

        // Update standalone animation previewer tick
        long now = System.currentTimeMillis();
        // Frame delta in seconds, taken from wall-clock milliseconds rather than the game's
        // partial-tick delta.
        float dt = (now - lastFrameTime) / 1000.0f;
        lastFrameTime = now;
        // A gap longer than 0.1 s, for example after a stall or on the first frame, is replaced by
        // 0.05 s, so the preview advances one tick instead of jumping. A 2-second stall adds 1
        // tick instead of 40.
        if (dt > 0.1f) dt = 0.05f;
        
        // Multiplying by 20 gives 20 preview ticks per real second, the game's normal tick rate.
        if (!isPaused) {
            // Advance at 20 ticks per second
            previewTick += dt * 20.0f;
        }

        // ── 1. Right-Side Live Visual Animation Preview Panel ──
        int previewBoxW = Math.min(185, this.width / 3);
        // The panel is at most 185 pixels wide and at most one third of the screen width, so on a
        // 427-pixel screen it is 142 wide. Its height leaves 32 pixels above and 33 below for the
        // tab row and bottom buttons.
        int previewBoxH = this.height - 65;
        int previewX = this.width - previewBoxW - 12;
        int previewY = 32;

        // Background Panel
        context.fill(previewX, previewY, previewX + previewBoxW, previewY + previewBoxH, 0xDD111622);
        // Four one-pixel fills draw the top, bottom, left and right border lines over the
        // translucent background.
        context.fill(previewX, previewY, previewX + previewBoxW, previewY + 1, 0xFF3A4E6C);
        context.fill(previewX, previewY + previewBoxH - 1, previewX + previewBoxW, previewY + previewBoxH, 0xFF3A4E6C);
        context.fill(previewX, previewY, previewX + 1, previewY + previewBoxH, 0xFF3A4E6C);
        context.fill(previewX + previewBoxW - 1, previewY, previewX + previewBoxW, previewY + previewBoxH, 0xFF3A4E6C);

        // Headers
        if (currentTab == 2) {
            context.fill(previewX + 2, previewY + 2, previewX + previewBoxW - 2, previewY + 28, 0xEE1E2638);
            ModConfig cfg = ModConfig.getConfig();
            // Category 3 has its own header and shows its offsets and scale. The other three
            // categories share one header, because they all show the same pumping preview.
            String label = (fpCategory == 3) ? "§6§l▶ 👁️ 1ST PERSON: ถือปกติ ◀" : "§6§l▶ 👁️ FIRST PERSON: ตอนเล่นท่า ◀";
            context.drawCenteredString(this.font, Component.literal(label), previewX + previewBoxW / 2, previewY + 5, 0xFFFFFF);
            if (fpCategory == 3) {
                context.drawCenteredString(this.font, Component.literal(String.format("§7XYZ:(%.2f, %.2f, %.2f) §eS:%.2f", cfg.fpHoldPlungerOffsetX, cfg.fpHoldPlungerOffsetY, cfg.fpHoldPlungerOffsetZ, cfg.fpHoldPlungerScale)), previewX + previewBoxW / 2, previewY + 16, 0xAAAAAA);
            } else {
                context.drawCenteredString(this.font, Component.literal("§7(มุมมองมือและไม้ปั๊มกลางจอขณะสูบ)"), previewX + previewBoxW / 2, previewY + 16, 0xAAAAAA);
            }

            // The 3D preview needs a live player both as the item holder and to find a player
            // renderer for the hands. Without one, only the header is drawn.
            if (this.minecraft != null && this.minecraft.player != null) {
                int pCenterX = previewX + previewBoxW / 2;
                int pCenterY = previewY + previewBoxH / 2 + 15;
                // One model unit maps to 72% of the panel width; a 185-pixel panel gives about 133
                // pixels per unit.
                float pScale = previewBoxW * 0.72f;

                // Push pose and scale for holding arms in 1st Person
                context.pose().pushPose();
                context.pose().translate(pCenterX, pCenterY, 200.0f);
                // Negative Y scale flips model space, where up is positive, onto GUI space, where
                // Y grows downward. The raised Z of 200 keeps the model in front of the panel
                // fill.
                context.pose().scale(pScale, -pScale, pScale);

                // Uses the game's shared buffer source; the batch is flushed explicitly with
                // endBatch before this block pops its outer pose.
                MultiBufferSource.BufferSource vConsumers = this.minecraft.renderBuffers().bufferSource();

                // Normal-hold preview: a fixed base position plus the configured offsets, with no
                // wave motion. The arm is placed with a fixed transform and does not follow the
                // hold sliders.
                if (fpCategory == 3) {
                    // Snap to idle stance
                    context.pose().pushPose();
                    // The base position (0.35, -0.45, -0.65) is added to the config offsets, so an
                    // all-zero hold config still places the item at that base instead of at the
                    // panel centre.
                    context.pose().translate(0.35 + cfg.fpHoldPlungerOffsetX, -0.45 + cfg.fpHoldPlungerOffsetY, -0.65 + cfg.fpHoldPlungerOffsetZ);
                    context.pose().mulPose(Axis.XP.rotationDegrees((float)cfg.fpHoldPlungerPitch));
                    context.pose().mulPose(Axis.YP.rotationDegrees((float)cfg.fpHoldPlungerYaw));
                    context.pose().mulPose(Axis.ZP.rotationDegrees((float)cfg.fpHoldPlungerRoll));
                    float hs = (float)cfg.fpHoldPlungerScale;
                    // Scale is applied only above 0.05, so a zero or near-zero config value leaves
                    // the model at unit size instead of collapsing it to nothing.
                    if (hs > 0.05f) {
                        context.pose().scale(hs, hs, hs);
                    }
                    this.minecraft.getItemRenderer().renderStatic(
                    this.minecraft.player,
                    new ItemStack(ToiletReal.PLUNGER),
                    ItemDisplayContext.FIRST_PERSON_RIGHT_HAND,
                    false,
                    context.pose(),
                    vConsumers,
                    this.minecraft.player.level(),
                    15728880,
                    OverlayTexture.NO_OVERLAY,
                    0
                    );
                    context.pose().popPose();

                    // Draw idle holding arm
                    if (this.minecraft.getEntityRenderDispatcher().getRenderer(this.minecraft.player) instanceof PlayerRenderer playerRenderer) {
                        context.pose().pushPose();
                        // The hand is placed with a constant translation and a fixed 42-degree
                        // pitch, independent of the item sliders.
                        context.pose().translate(0.38, -0.52, -0.58);
                        context.pose().mulPose(Axis.XP.rotationDegrees(42.0f));
                        playerRenderer.renderRightHand(context.pose(), vConsumers, 15728880, this.minecraft.player);
                        context.pose().popPose();
                    }
                } else {
                    // Pumping wave calculations inside the panel preview
                    float wave = (float)Math.sin(previewTick * 1.8f);
                    // Item and arms share one wave value, so they bob in step. With the tick
                    // multiplier of 1.8, one full cycle takes 2π / 1.8 ≈ 3.49 ticks, about 0.17 s
                    // at 20 ticks per second.
                    float pumpY = wave * (float)cfg.fpPumpAmpY;
                    float pumpZ = wave * (float)cfg.fpPumpAmpZ;

                    // Draw Plunger item model
                    context.pose().pushPose();
                    // The wave is added only to Y and Z. The config offset is the centre of the
                    // motion: an amplitude of 0.052 moves the item between base minus 0.052 and
                    // base plus 0.052 on Y.
                    context.pose().translate(cfg.fpPlungerOffsetX, cfg.fpPlungerOffsetY + pumpY, cfg.fpPlungerOffsetZ + pumpZ);
                    context.pose().mulPose(Axis.XP.rotationDegrees((float)cfg.fpPlungerPitch));
                    context.pose().mulPose(Axis.YP.rotationDegrees((float)cfg.fpPlungerYaw));
                    context.pose().mulPose(Axis.ZP.rotationDegrees((float)cfg.fpPlungerRoll));
                    float s = (float)cfg.fpPlungerScale;
                    if (s > 0.05f) {
                        context.pose().scale(s, s, s);
                    }
                    this.minecraft.getItemRenderer().renderStatic(
                        this.minecraft.player,
                        new ItemStack(ToiletReal.PLUNGER),
                        ItemDisplayContext.FIRST_PERSON_RIGHT_HAND,
                        false,
                        context.pose(),
                        vConsumers,
                        this.minecraft.player.level(),
                        15728880,
                        OverlayTexture.NO_OVERLAY,
                        0
                    );
                    context.pose().popPose();

                    // Draw both arms
                    if (this.minecraft.getEntityRenderDispatcher().getRenderer(this.minecraft.player) instanceof PlayerRenderer playerRenderer) {
                        // Right hand
                        context.pose().pushPose();
                        // Arm rotations are applied in the order yaw, pitch, roll, unlike the
                        // item's pitch, yaw, roll. Swapping the order would change the resulting
                        // pose for the same numbers.
                        context.pose().translate(cfg.fpArmOffsetX, cfg.fpArmOffsetY + pumpY, cfg.fpArmOffsetZ + pumpZ);
                        // Yaw and roll are negated for the right hand and used as-is for the left,
                        // and X is negated for the left hand. Together this mirrors the two arms
                        // about the centre line.
                        context.pose().mulPose(Axis.YP.rotationDegrees((float)-cfg.fpArmYaw));
                        context.pose().mulPose(Axis.XP.rotationDegrees((float)cfg.fpArmPitch));
                        context.pose().mulPose(Axis.ZP.rotationDegrees((float)-cfg.fpArmRoll));
                        playerRenderer.renderRightHand(context.pose(), vConsumers, 15728880, this.minecraft.player);
                        context.pose().popPose();

                        // Left hand
                        context.pose().pushPose();
                        // The left hand gets the same height and depth, including the wave, but
                        // the spread is negated, so an arm offset of 0.05 places the hands at
                        // +0.05 and -0.05.
                        context.pose().translate(-cfg.fpArmOffsetX, cfg.fpArmOffsetY + pumpY, cfg.fpArmOffsetZ + pumpZ);
                        context.pose().mulPose(Axis.YP.rotationDegrees((float)cfg.fpArmYaw));
                        context.pose().mulPose(Axis.XP.rotationDegrees((float)cfg.fpArmPitch));
                        context.pose().mulPose(Axis.ZP.rotationDegrees((float)cfg.fpArmRoll));
                        playerRenderer.renderLeftHand(context.pose(), vConsumers, 15728880, this.minecraft.player);
                        context.pose().popPose();
                    }
                }

                // Flushes the item and hand geometry queued above within this frame. Otherwise it
                // would stay in the shared buffer and be drawn later, after the GUI.
                vConsumers.endBatch();
                context.pose().popPose();
            }
        } else if (currentTab != 0 && currentTab != 1) {
            // Reached for tab 3 and for any tab value other than 0, 1 or 2. Instead of a 3D model,
            // it shows a top-down 2D map of the clog offsets.
            context.fill(previewX + 2, previewY + 2, previewX + previewBoxW - 2, previewY + 28, 0xEE1E3826);
            context.drawCenteredString(this.font, Component.literal("§2§l🚽 CLOG POOP POSITION"), previewX + previewBoxW / 2, previewY + 5, 0xFFFFFF);
            ModConfig cfg = ModConfig.getConfig();
            context.drawCenteredString(this.font, Component.literal(String.format("§7(X:%.2f, Y:%.2f, Z:%.2f)", cfg.cloggedPoopOffsetX, cfg.cloggedPoopOffsetY, cfg.cloggedPoopOffsetZ)), previewX + previewBoxW / 2, previewY + 16, 0xAAAAAA);
            
            // Draw a top-down radar view grid
            int radarCenterX = previewX + previewBoxW / 2;
            // The map centre is placed midway down the area between the 36-pixel header band and
            // the bottom text line.
            int radarCenterY = previewY + 36 + (previewBoxH - 58) / 2;
            // The radius is capped at 46. On a 185-wide panel, (185 - 24) / 2 = 80, so the cap
            // applies; only narrow panels shrink it.
            int radarRadius = Math.min(46, (previewBoxW - 24) / 2);
            
            // Draw radar background grid
            context.fill(radarCenterX - radarRadius, radarCenterY - radarRadius, radarCenterX + radarRadius, radarCenterY + radarRadius, 0x44223344);
            context.fill(radarCenterX - radarRadius / 2, radarCenterY - radarRadius / 2, radarCenterX + radarRadius / 2, radarCenterY + radarRadius / 2, 0x553366AA);
            
            // Draw radar crosshairs
            context.fill(radarCenterX - radarRadius, radarCenterY, radarCenterX + radarRadius, radarCenterY + 1, 0x66FFFFFF);
            context.fill(radarCenterX, radarCenterY - radarRadius, radarCenterX + 1, radarCenterY + radarRadius, 0x66FFFFFF);
            
            // Front label
            context.drawCenteredString(this.font, Component.literal("§8Front (-Z)"), radarCenterX, radarCenterY - radarRadius - 9, 0x888888);
            context.drawCenteredString(this.font, Component.literal("§8Back (+Z)"), radarCenterX, radarCenterY + radarRadius + 2, 0x888888);
            
            // Calculate and draw the poop block position
            // Scale Z and X offsets (clamp them so it stays inside the preview panel)
            int poopX = radarCenterX + (int)Math.round(cfg.cloggedPoopOffsetX * (radarRadius * 1.5));
            // Offsets are scaled by 1.5 times the radius, so an offset of ±0.67 reaches the ring
            // and ±1.0 falls outside it. With radius 46, an X offset of 0.5 gives 34.5, which
            // rounds to 35 pixels right of centre. Positive Z draws downward, matching the "Back
            // (+Z)" label.
            int poopZ = radarCenterY + (int)Math.round(cfg.cloggedPoopOffsetZ * (radarRadius * 1.5));
            // The marker is clamped to the panel's inner area, not to the ring, so large offsets
            // pin it near the panel edge.
            poopX = Math.max(previewX + 4, Math.min(previewX + previewBoxW - 4, poopX));
            // The vertical clamp keeps the marker below the header band and above the bottom hint
            // text.
            poopZ = Math.max(previewY + 34, Math.min(previewY + previewBoxH - 16, poopZ));
            
            // Draw poop marker
            context.fill(poopX - 4, poopZ - 4, poopX + 4, poopZ + 4, 0xFFFF5555);
            context.drawCenteredString(this.font, Component.literal("§e💩"), poopX, poopZ - 4, 0xFFFFFF);
            
            context.drawCenteredString(this.font, Component.literal("§a(ดูส้วมจริงในเกมด้านหลังได้ทันที)"), previewX + previewBoxW / 2, previewY + previewBoxH - 12, 0x55FF55);
        } else {
            // Tabs 0 and 1 share this branch. Both render the full player model, while the header
            // text differs between the pose tab and the two item modes.
            context.fill(previewX + 2, previewY + 2, previewX + previewBoxW - 2, previewY + 28, 0xEE1E2638);
            if (currentTab == 0) {
                context.drawCenteredString(this.font, Component.literal("§a§l▶ " + getActionShortBadge() + " ◀"), previewX + previewBoxW / 2, previewY + 5, 0xFFFFFF);
                context.drawCenteredString(this.font, Component.literal("§7ดัดกระดูก: §e§l" + BONE_NAMES[selectedBone]), previewX + previewBoxW / 2, previewY + 16, 0xAAAAAA);
            } else {
                ModConfig cfg = ModConfig.getConfig();
                if (itemEditMode == 0) {
                    context.drawCenteredString(this.font, Component.literal("§e§l▶ 🧍 พรีวิว: ถือปกติ (ไม่มีอนิเมชั่น) ◀"), previewX + previewBoxW / 2, previewY + 5, 0xFFFFFF);
                    context.drawCenteredString(this.font, Component.literal(String.format("§7XYZ:(%.2f, %.2f, %.2f) §eS:%.2f", cfg.plungerHoldOffsetX, cfg.plungerHoldOffsetY, cfg.plungerHoldOffsetZ, cfg.plungerHoldScale)), previewX + previewBoxW / 2, previewY + 16, 0xAAAAAA);
                } else {
                    context.drawCenteredString(this.font, Component.literal("§6§l▶ 🪠 พรีวิว: ตอนเล่นท่า (มีอนิเมชั่น) ◀"), previewX + previewBoxW / 2, previewY + 5, 0xFFFFFF);
                    context.drawCenteredString(this.font, Component.literal(String.format("§7XYZ:(%.2f, %.2f, %.2f) §eS:%.2f", cfg.plungerOffsetX, cfg.plungerOffsetY, cfg.plungerOffsetZ, cfg.plungerScale)), previewX + previewBoxW / 2, previewY + 16, 0xAAAAAA);
                }
            }

            // Render the player model, following the mouse and shifted by the drag yaw offset
            if (this.minecraft != null && this.minecraft.player != null) {
                // The entity box is inset 10 pixels from the panel sides, sits below the header
                // and stops 8 pixels above the panel bottom.
                int entityX1 = previewX + 10;
                int entityY1 = previewY + 30;
                int entityX2 = previewX + previewBoxW - 10;
                int entityY2 = previewY + previewBoxH - 8;
                // Model scale grows with panel height but is capped at 50, so a tall window does
                // not overflow the box.
                int scale = Math.min(50, previewBoxH / 4);
                
                float centerX = (entityX1 + entityX2) / 2.0f;
                float centerY = (entityY1 + entityY2) / 2.0f;

                // Check if mouse is inside the preview panel for interactive tracking
                boolean isMouseOver = mouseX >= previewX && mouseX <= previewX + previewBoxW && mouseY >= previewY && mouseY <= previewY + previewBoxH;
                // Outside the panel, the model looks at the box centre. In both cases the drag
                // offset shifts the look point, which turns the model.
                float lookX = isMouseOver ? mouseX - previewYawOffset : centerX - previewYawOffset;
                float lookY = isMouseOver ? mouseY : centerY;

                // Temporarily swap the main-hand item to the Plunger for the plunger pose or the item tab
                ItemStack origItem = this.minecraft.player.getMainHandItem();
                // The plunger is forced into the main hand for the plunger pose and for the item
                // tab. Other poses keep whatever the player is really holding.
                boolean forcePlunger = (currentTab == 0 && "plunger".equals(selectedAnim)) || (currentTab == 1);
                if (forcePlunger) {
                    this.minecraft.player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ToiletReal.PLUNGER));
                }

                // The swap is undone in finally, so the player's real item is put back even if
                // entity rendering throws.
                try {
                    InventoryScreen.renderEntityInInventoryFollowsMouse(
                        context, entityX1, entityY1, entityX2, entityY2, scale, 0.0625f, lookX, lookY, this.minecraft.player
                    );
                } finally {
                    // Restore the player's original main-hand item
                    if (forcePlunger) {
                        // Puts back the stack that was in the hand before the swap. The swap lasts
                        // only for this one draw call.
                        this.minecraft.player.setItemInHand(InteractionHand.MAIN_HAND, origItem);
                    }
                }
                context.drawCenteredString(this.font, Component.literal("§8(คลิกลากเมาส์หมุนตัวละคร)"), previewX + previewBoxW / 2, previewY + previewBoxH - 11, 0x888888);
            }
        }

        // ── Bottom Status Message / Status bar ──
        if (statusTimer > 0 && !statusMessage.isEmpty()) {
            // A toast, when present, replaces the per-tab hint line in the same spot, and the hint
            // returns once the timer runs out.
            statusTimer--;
            context.drawCenteredString(this.font, Component.literal(statusMessage), this.width / 2, this.height - 38, statusColor);
        } else {
            if (currentTab == 0) {
                context.drawString(this.font, Component.literal("§7[กำลังปรับแต่ง]: §a§l" + getActionDisplayName() + " §8| §7[กระดูก]: §e§l" + BONE_NAMES[selectedBone]), 16, this.height - 38, 0xDDDDDD);
            } else if (currentTab == 1) {
                String modeStr = (itemEditMode == 0) ? "🧍 ถือปกติ (ไม่มีอนิเมชั่น)" : "🪠 ตอนเล่นท่า (มีอนิเมชั่น)";
                context.drawString(this.font, Component.literal("§7[กำลังปรับแต่ง]: §6§l🪠 ตำแหน่งไอเท็ม 3D: §e" + modeStr), 16, this.height - 38, 0xDDDDDD);
            } else if (currentTab == 2) {
                String fpStr = (fpCategory == 3) ? "🧍 ถือปกติ (ไม่มีอนิเมชั่น)" : ((fpCategory == 0) ? "🪠 ตัวไม้ปั๊ม (Action)" : ((fpCategory == 1) ? "🦾 แขนทั้งสอง (Action)" : "🌊 ระยะสูบ (Waves)"));
                context.drawString(this.font, Component.literal("§7[กำลังปรับแต่ง]: §e§l👁️ First-Person: §f" + fpStr), 16, this.height - 38, 0xDDDDDD);
            } else {
                context.drawString(this.font, Component.literal("§7[กำลังปรับแต่ง]: §2§l🚽 ตำแหน่งขี้ในส้วมตัน (Clog Poop Position)"), 16, this.height - 38, 0xDDDDDD);
            }
        }
    }
}
