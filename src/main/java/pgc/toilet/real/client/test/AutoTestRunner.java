/*
 * Runs a scripted in-game test of the mod as a tick-driven state machine. tick is called
 * repeatedly, counts waitTicks down between steps and hands each due step to processStateMachine,
 * which sends server commands, simulates clicks and key presses, and then reads client state or
 * takes a screenshot on a later step. Results build up in two static lists through addCmd,
 * addVisual, addManual, addCheck and recordRegression. generateReports writes them as JSON and
 * Markdown, and FINISH logs a summary and may stop the client. A run starts from start() or is
 * auto-armed by a system property, an environment variable or a flag file, and when the regression
 * suite is selected SETUP_ARENA hands control to RegressionSuite instead of the scripted scenario.
 */
package pgc.toilet.real.client.test;

import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;
import com.mojang.blaze3d.platform.NativeImage;

import java.io.File;
import java.io.FileWriter;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.minecraft.client.CameraType;
import net.minecraft.client.Minecraft;
import net.minecraft.client.Screenshot;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.gui.screens.inventory.BrewingStandScreen;
import net.minecraft.client.gui.screens.inventory.CraftingScreen;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ServerboundPlayerCommandPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.inventory.BrewingStandMenu;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.CraftingMenu;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionContents;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.storage.LevelStorageSource;
import net.minecraft.world.level.storage.LevelSummary;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

import pgc.toilet.real.ToiletReal;
import pgc.toilet.real.block.PoopBlock;
import pgc.toilet.real.block.ToiletBowlBlock;
import pgc.toilet.real.client.ToiletKeybinds;
import pgc.toilet.real.client.ToiletRealClient;
import pgc.toilet.real.client.gui.AnimationStudioScreen;
import pgc.toilet.real.client.gui.ToiletClothConfig;
import pgc.toilet.real.config.ModConfig;
import pgc.toilet.real.entity.SeatEntity;
import pgc.toilet.real.entity.block.ToiletBowlBlockEntity;
import pgc.toilet.real.tracker.SoiledHolder;

/**
 * Client-only harness whose state is held entirely in static fields, so there is a single run per
 * client at a time. Each step must leave the world, the key bindings and the camera as the next
 * step expects: held keys, game mode and HUD anchor carry over from one case to the next.
 */
@OnlyIn(Dist.CLIENT)
public class AutoTestRunner {

    /**
     * Step identifiers for processStateMachine. Declaration order is not run order, because every
     * case names its successor explicitly. For example, CAPTURE_TOILET jumps to SEAT_PHYSICS_PUSH,
     * the seat chain then returns to TEST_TOILET_DISMOUNT, GALLERY_CAPTURE_HUD continues with
     * CAMO_SETUP, and REGRESSION is entered only from SETUP_ARENA. IDLE means tick does nothing
     * except auto-start detection.
     */
    public enum State {
        IDLE,
        WAIT_TITLE_SCREEN,
        WAIT_WORLD_LOAD,
        SETUP_ARENA,
        // Commands Phase
        CMD_TEST_SET_BLADDER, CMD_CHECK_SET_BLADDER,
        CMD_TEST_SET_BOWEL, CMD_CHECK_SET_BOWEL,
        CMD_TEST_RESET, CMD_CHECK_RESET,
        CMD_TEST_ALIAS_SET, CMD_CHECK_ALIAS_SET,
        CMD_TEST_ALIAS_RESET, CMD_CHECK_ALIAS_RESET,
        CMD_TEST_STAIN_PEE, CMD_CHECK_STAIN_PEE,
        CMD_TEST_STAIN_POOP, CMD_CHECK_STAIN_POOP,
        CMD_TEST_STAIN_ALL, CMD_CHECK_STAIN_ALL,
        CMD_TEST_STAIN_CLEAR, CMD_CHECK_STAIN_CLEAR,
        CMD_TEST_HUD_OFFSET, CMD_CHECK_HUD_OFFSET,
        CMD_TEST_HUD_ANCHOR_TOP_LEFT, CMD_CHECK_HUD_ANCHOR_TOP_LEFT,
        CMD_TEST_HUD_ANCHOR_TOP_RIGHT, CMD_CHECK_HUD_ANCHOR_TOP_RIGHT,
        CMD_TEST_HUD_ANCHOR_BOTTOM_LEFT, CMD_CHECK_HUD_ANCHOR_BOTTOM_LEFT,
        CMD_TEST_HUD_ANCHOR_BOTTOM_RIGHT, CMD_CHECK_HUD_ANCHOR_BOTTOM_RIGHT,
        CMD_TEST_HUD_ANCHOR_ABOVE_HEALTH, CMD_CHECK_HUD_ANCHOR_ABOVE_HEALTH,
        CMD_TEST_HUD_RESET, CMD_CHECK_HUD_RESET,
        CMD_TEST_RELOAD, CMD_CHECK_RELOAD,
        CMD_TEST_ACCIDENT_PEE, CMD_CHECK_ACCIDENT_PEE,
        CMD_TEST_ACCIDENT_POOP, CMD_CHECK_ACCIDENT_POOP,
        CMD_TEST_ACCIDENT_ALL, CMD_CHECK_ACCIDENT_ALL,
        // Visual Steps Phase
        PLACE_BLOCKS,
        CAPTURE_BLOCKS,
        TEST_URINAL_APPROACH,
        TEST_URINAL_USE,
        CAPTURE_URINAL,
        TEST_TOILET_APPROACH,
        TEST_TOILET_MOUNT,
        CAPTURE_TOILET,
        TEST_TOILET_DISMOUNT,
        TEST_CLOG_TOILET, CAPTURE_CLOG_TOILET,
        TEST_PLUNGER_PUMP, CAPTURE_PLUNGER_PUMP,
        TEST_PLUNGER_UNCLOG, CAPTURE_PLUNGER_UNCLOG,
        TEST_POOP_SPAWN,
        TEST_POOP_STEP,
        CAPTURE_POOP_SQUASHED,
        TEST_STAIN_FRONT,
        CAPTURE_STAIN_FRONT,
        TEST_STAIN_BACK,
        CAPTURE_STAIN_BACK,
        TEST_ACCIDENT_TRIGGER,
        CAPTURE_ACCIDENT,
        TEST_POTIONS,
        CAPTURE_POTIONS,
        TEST_HUD_DEFAULT,
        CAPTURE_HUD_DEFAULT,
        TEST_HUD_TOP_LEFT,
        CAPTURE_HUD_TOP_LEFT,
        TEST_HUD_BOTTOM_LEFT,
        CAPTURE_HUD_BOTTOM_LEFT,
        // Modrinth Public Showroom Phase
        GALLERY_BUILD_STUDIO,
        GALLERY_CAPTURE_STUDIO,
        GALLERY_CRAFTING_TOILET_BOWL,
        GALLERY_CAPTURE_CRAFTING_TOILET,
        GALLERY_CRAFTING_URINAL,
        GALLERY_CAPTURE_CRAFTING_URINAL,
        GALLERY_CRAFTING_DIVIDER,
        GALLERY_CAPTURE_CRAFTING_DIVIDER,
        GALLERY_CRAFTING_BONE_MEAL,
        GALLERY_CAPTURE_CRAFTING_BONE_MEAL,
        GALLERY_BREWING_DIURETIC,
        GALLERY_CAPTURE_BREWING_DIURETIC,
        GALLERY_BREWING_LAXATIVE,
        GALLERY_CAPTURE_BREWING_LAXATIVE,
        GALLERY_CLOTH_CONFIG,
        GALLERY_CAPTURE_CLOTH_CONFIG,
        GALLERY_STUDIO_POSE,          // Animation studio: pose editor
        GALLERY_CAPTURE_STUDIO_POSE,
        GALLERY_STUDIO_ITEM,          // Animation studio: plunger item transform editor
        GALLERY_CAPTURE_STUDIO_ITEM,
        GALLERY_STUDIO_CLOG,          // Animation studio: clog poop position editor
        GALLERY_CAPTURE_STUDIO_CLOG,
        GALLERY_ACTION_URINAL,
        GALLERY_CAPTURE_ACTION_URINAL,
        GALLERY_ACTION_TOILET,
        GALLERY_CAPTURE_ACTION_TOILET,
        GALLERY_HUD_FIRST_PERSON,
        GALLERY_CAPTURE_HUD,
        REGRESSION,
        SEAT_PHYSICS_PUSH, SEAT_PHYSICS_VERIFY,
        SEAT_BREAK_BLOCK, SEAT_BREAK_VERIFY,
        CAMO_SETUP, CAMO_PLACE, CAMO_APPLY, CAMO_VERIFY_APPLIED,
        CAMO_CLEAR, CAMO_VERIFY_CLEARED,
        TEST_CLEANUP,
        FINISH
    }

    /**
     * One outcome in the report. {@code passed} is the boolean verdict;
     * {@code status} additionally marks {@code MANUAL} steps recorded
     * for human review rather than asserted.
     */
    public static class StepResult {
        /**
         * Gson writes this field under the key "step" in autotest_report.json, while the other
         * public fields keep their Java names.
         */
        @SerializedName("step")
        public final int stepIndex;
        public final String id;
        public final String name;
        public final String screenshot;
        /** False only when the step asserted a failure; MANUAL steps stay true. */
        public boolean passed;
        /** PASS / FAIL / MANUAL */
        public String status;
        public String details;
        /** Proof kind of a regression entry; null for the scenario steps. */
        public String proof;

        /**
         * Starts every entry as PASS with details "OK". addVisual, addManual and recordRegression
         * overwrite passed, status and details right afterwards, so these defaults reach the
         * report only if a caller skips that. An empty screenshot string marks an assertion that
         * has no image.
         */
        public StepResult(int stepIndex, String id, String name, String screenshot) {
            this.stepIndex = stepIndex;
            this.id = id;
            this.name = name;
            this.screenshot = screenshot;
            this.passed = true;
            this.status = "PASS";
            this.details = "OK";
        }
    }

    /**
     * One command-phase outcome shown as a row of the Markdown matrix. index is the fixed number
     * passed in by each check case (1 to 20), not a list position. An entry stays failed with
     * actual "pending" until addCmd fills in the real values.
     */
    public static class CommandCheck {
        public final int index;
        public final String command;
        public final String description;
        public final String expected;
        public boolean passed;
        public String actual;

        public CommandCheck(int index, String command, String description, String expected) {
            this.index = index;
            this.command = command;
            this.description = description;
            this.expected = expected;
            this.passed = false;
            this.actual = "pending";
        }
    }

    /**
     * Step that runs when waitTicks reaches zero. Retry cases leave it unchanged, so the same case
     * runs again after a short wait.
     */
    private static State state = State.IDLE;
    /**
     * Number of tick calls to skip before the next step runs. A value of 15 means calls one to
     * fifteen only decrement it and the sixteenth runs the step. It is the only spacing between
     * sending a command and reading its effect on the client.
     */
    private static int waitTicks = 0;
    /**
     * Title-screen calls to let pass before auto-opening a world. It starts at 40 and is set to 60
     * when opening a world fails, so the retry waits longer.
     */
    private static int titleScreenCooldown = 40;
    /**
     * Makes tryAutoLoadWorld run once per attempt while the title screen stays up. The world-open
     * failure callback clears it so that a new attempt can happen.
     */
    private static boolean worldOpenTriggered = false;
    /**
     * Set in FINISH and never cleared, so after one completed run the auto-start branch in tick
     * does not arm again during this session, even if the trigger is still present.
     */
    private static boolean autoTestFinished = false;
    /**
     * Set by start() and cleared by stop(). While true, tick skips auto-start detection and FINISH
     * does not stop the client.
     */
    private static boolean manualTrigger = false;
    /**
     * Block position of the player when WAIT_WORLD_LOAD ran. Every arena, showroom and camo
     * coordinate is an offset from it, so it must be set before SETUP_ARENA runs.
     */
    private static BlockPos originPos = null;
    // Seat-physics assertions state.
    private static Vec3 seatAnchorBefore = null;
    // Fillable-tank assertions state.
    private static BlockPos camoPos = null;
    // Retry budget for the camo steps' readiness and sync waits.
    private static int camoHandRetries = 0;
    // Whether the applied camo was observed on the client; the clear check only counts if it was.
    private static boolean camoWasVisibleOnClient = false;
    // Bounded polling for server state changes to reach the client.
    private static int syncRetries = 0;

    /**
     * The system property wins: the environment variable is read only when the property is absent.
     * Any case of "regression" selects the regression-only path, and any other value or absence
     * selects the full scripted run.
     */
    private static boolean regressionOnly() {
        String p = System.getProperty("toilet.autotest.suite");
        if (p == null) p = System.getenv("TOILET_AUTOTEST_SUITE");
        return "regression".equalsIgnoreCase(p);
    }

    /**
     * Holds visual steps, assertion checks and regression entries together in insertion order,
     * which becomes the row order of both reports. recordRegression derives its step numbers from
     * the size of this list.
     */
    private static final List<StepResult> visualResults = new ArrayList<>();
    private static final List<CommandCheck> commandResults = new ArrayList<>();

    /**
     * Arms a run from in-game code. Results from any earlier run are dropped and the auto-start
     * branch is bypassed. No world is required yet: tick just returns early until a player and a
     * level exist, and then WAIT_WORLD_LOAD runs.
     */
    public static void start() {
        manualTrigger = true;
        autoTestFinished = false;
        visualResults.clear();
        commandResults.clear();
        state = State.WAIT_WORLD_LOAD;
        waitTicks = 15;
        ToiletReal.LOGGER.info("[AutoTest] In-game test suite started manually.");
    }

    /**
     * Only returns to IDLE and clears manualTrigger. The result lists and any keys held down by a
     * step are left as they are. If an auto trigger is present and autoTestFinished is still
     * false, the next tick with a loaded world arms a new run.
     */
    public static void stop() {
        state = State.IDLE;
        manualTrigger = false;
        ToiletReal.LOGGER.info("[AutoTest] Test suite stopped.");
    }

    /**
     * Example output: "State: CMD_CHECK_RESET (waitTicks: 7, visual: 1, commands: 2)". The visual
     * count includes assertion checks and regression entries.
     */
    public static String getStatus() {
        return "State: " + state.name() + " (waitTicks: " + waitTicks + ", visual: " + visualResults.size() + ", commands: " + commandResults.size() + ")";
    }

    /**
     * True from arming until FINISH or stop() returns the state to IDLE, including while a step is
     * only counting waitTicks down.
     */
    public static boolean isRunning() {
        return state != State.IDLE;
    }

    /**
     * Entry point, expected to be called repeatedly. Each call runs at most one step. Auto-start
     * is tested first, then a pending wait consumes the call, then the presence of a world gates
     * processStateMachine. The flag file is checked on disk on every call.
     */
    public static void tick(Minecraft client) {
        // Auto start detector for headless CI
        boolean autoProp = System.getProperty("toilet.autotest") != null || 
                                   "true".equalsIgnoreCase(System.getenv("TOILET_AUTOTEST")) ||
                                   new File(client.gameDirectory, "autotest.flag").exists();
        
        // Auto-start applies only when a trigger is present, no manual run owns the runner and no
        // auto run has finished yet.
        if (autoProp && !manualTrigger && !autoTestFinished) {
            // On the title screen with no player, the cooldown is counted down first and a single
            // world-open attempt is made afterwards. Every call in this branch returns without
            // touching the state machine.
            if (state == State.IDLE && client.player == null && client.screen instanceof TitleScreen) {
                if (titleScreenCooldown > 0) {
                    titleScreenCooldown--;
                    return;
                }
                if (!worldOpenTriggered) {
                    worldOpenTriggered = true;
                    tryAutoLoadWorld(client);
                }
                return;
            } else if (state == State.IDLE && client.player != null && client.level != null) {
                // A world is already loaded and nothing is running: results are reset and the run
                // is armed with a longer wait of 50 calls so the world can settle before
                // WAIT_WORLD_LOAD reads the player position.
                visualResults.clear();
                commandResults.clear();
                state = State.WAIT_WORLD_LOAD;
                waitTicks = 50;
                ToiletReal.LOGGER.info("[AutoTest] Auto-detected active world, armed test runner.");
            }
        }

        // Nothing is scheduled, so no step logic runs.
        if (state == State.IDLE) return;

        // The countdown consumes the whole call. The step then runs on the first call where
        // waitTicks is already zero.
        if (waitTicks > 0) {
            waitTicks--;
            return;
        }

        // Without a player or level the call ends and waitTicks stays at zero, so the step is
        // attempted again on every later call until a world exists.
        if (client.player == null || client.level == null) {
            // Only regression tests that need no world may run without one.
            if (!(state == State.REGRESSION && !RegressionSuite.currentTestNeedsWorld())) return;
        }

        processStateMachine(client);
    }

    /**
     * Package-level access to tryAutoLoadWorld for other classes in this package.
     */
    static void openSavedWorld(Minecraft client) { tryAutoLoadWorld(client); }

    /**
     * Picks a saved world and asks the client to open it. Failures while listing worlds are logged
     * and swallowed, and the title-screen branch in tick keeps returning while worldOpenTriggered
     * stays set.
     */
    private static void tryAutoLoadWorld(Minecraft client) {
        LevelStorageSource source = client.getLevelSource();
        try {
            // join() waits for the asynchronous summary loading on the calling thread before a
            // world is chosen.
            List<LevelSummary> summaries = source.loadLevelSummaries(source.findLevelCandidates()).join();
            if (!summaries.isEmpty()) {
                LevelSummary chosen = summaries.get(0);
                // The first summary is the fallback. The loop replaces it with the first entry, in
                // list order, whose id matches either name regardless of case, and stops there.
                for (LevelSummary s : summaries) {
                    if (s.getLevelId().equalsIgnoreCase("autotest_world") || s.getLevelId().equalsIgnoreCase("New World")) {
                        chosen = s;
                        break;
                    }
                }
                String targetId = chosen.getLevelId();
                ToiletReal.LOGGER.info("[AutoTest] Auto-opening world: " + targetId);
                // The callback runs only if opening fails. It re-enables the attempt and sets a
                // 60-call cooldown so tick tries again later.
                client.createWorldOpenFlows().openWorld(targetId, () -> {
                    ToiletReal.LOGGER.error("[AutoTest] Failed to open world: " + targetId);
                    worldOpenTriggered = false;
                    titleScreenCooldown = 60;
                });
            } else {
                ToiletReal.LOGGER.warn("[AutoTest] No singleplayer world found in saves!");
            }
        } catch (Exception e) {
            ToiletReal.LOGGER.error("[AutoTest] Exception while listing worlds", e);
        }
    }

    /**
     * Runs the step named by state. A case normally sets both the next state and waitTicks. The
     * retry cases return after setting only waitTicks, which reruns the same case after a few
     * calls with the retry counter carried in syncRetries or camoHandRetries.
     */
    private static void processStateMachine(Minecraft client) {
        switch (state) {
            case WAIT_WORLD_LOAD -> {
                // Captured before anything moves the player, so every later offset is relative to
                // where the player stood when the world loaded.
                originPos = client.player.blockPosition();
                
                // Op player on integrated server to allow commands
                if (client.getSingleplayerServer() != null && client.player != null) {
                    // Opping through the integrated server's player list lets exec run privileged
                    // commands. Any failure is only logged and the run continues, so later command
                    // checks will show the effect.
                    try {
                        IntegratedServer server = client.getSingleplayerServer();
                        PlayerList playerList = server.getPlayerList();
                        ServerPlayer sp = playerList.getPlayer(client.player.getUUID());
                        if (sp != null) {
                            playerList.op(sp.getGameProfile());
                        }
                    } catch (Throwable t) {
                        ToiletReal.LOGGER.warn("[AutoTest] Could not op player on integrated server: " + t.getMessage());
                    }
                }

                // The relieve keybind must be registered in the options' key mappings.
                boolean keybindRegistered = client.options.keyMappings != null
                        && Arrays.asList(client.options.keyMappings).contains(
                                ToiletKeybinds.RELIEVE_KEY);
                // The first entry in visualResults, fixed at index 100. A regression run therefore
                // numbers its own entries from 2 in recordRegression.
                addCheck(100, "keybind_registered",
                        "Relieve keybind in controls menu", keybindRegistered,
                        keybindRegistered
                                ? "RELIEVE_KEY present in Options.keyMappings"
                                : "RELIEVE_KEY MISSING - controls menu will not show it and relieving is impossible");

                state = State.SETUP_ARENA;
                waitTicks = 15;
            }
            // Normalises the world before any test. It sets creative mode, an empty inventory,
            // daytime, clear weather and peaceful difficulty, freezes the daylight and weather
            // cycles, and resets the mod's meters, stains and HUD. Each command only goes out to
            // the server here, and the following wait lets them take effect.
            case SETUP_ARENA -> {
                ToiletReal.LOGGER.info("[AutoTest] Step 0: Setting up test arena at " + originPos);
                exec(client, "gamemode creative");
                exec(client, "clear @p");
                exec(client, "time set day");
                exec(client, "weather clear");
                exec(client, "difficulty peaceful");
                // Turned off so the many commands do not fill chat with feedback. TEST_CLEANUP
                // turns it back on.
                exec(client, "gamerule sendCommandFeedback false");
                exec(client, "gamerule doDaylightCycle false");
                exec(client, "gamerule doWeatherCycle false");
                exec(client, "pgctoilet reset");
                exec(client, "pgctoilet stain clear");
                exec(client, "pgctoilet hud reset");

                // Build flat quartz platform and air box
                exec(client, String.format("fill %d %d %d %d %d %d smooth_quartz",
                        originPos.getX() - 10, originPos.getY() - 1, originPos.getZ() - 10,
                        originPos.getX() + 10, originPos.getY() - 1, originPos.getZ() + 10));
                // Together with the floor fill this gives a 21 by 21 arena, offsets -10 to +10 in
                // X and Z. The quartz floor is at y-1 and air is cleared seven blocks high (y to
                // y+6). For an origin of (100, 64, 200), the floor spans x 90 to 110 at y 63.
                exec(client, String.format("fill %d %d %d %d %d %d air",
                        originPos.getX() - 10, originPos.getY(), originPos.getZ() - 10,
                        originPos.getX() + 10, originPos.getY() + 6, originPos.getZ() + 10));

                // Set player camera
                exec(client, String.format(Locale.ROOT, "tp @p %.1f %d %.1f 180 15",
                        originPos.getX() + 0.5, originPos.getY(), originPos.getZ() + 4.5));

                // The regression path skips the command, visual, gallery and camo phases entirely.
                // RegressionSuite.begin receives the same origin, and REGRESSION keeps calling
                // RegressionSuite.tick until it reports completion.
                if (regressionOnly()) {
                    RegressionSuite.begin(client, originPos);
                    state = State.REGRESSION;
                    waitTicks = 25;
                } else {
                    state = State.CMD_TEST_SET_BLADDER;
                    waitTicks = 25;
                }
            }

            // ---- Command Execution & Verification Phases ----
            case CMD_TEST_SET_BLADDER -> {
                // Every command test uses the same pair of states. The TEST state sends the
                // command and waits 15 calls, and the CHECK state reads the resulting client-side
                // value and records it with addCmd. The wait exists because the command runs on
                // the server and the meter reaches the client later.
                exec(client, "pgctoilet set bladder 85");
                state = State.CMD_CHECK_SET_BLADDER;
                waitTicks = 15;
            }
            case CMD_CHECK_SET_BLADDER -> {
                double val = ToiletRealClient.clientBladderMeter;
                // Passes on an absolute difference strictly below 2.0. A meter of 84.0 passes
                // (difference 1.0), while 83.0 fails because a difference of exactly 2.0 is not
                // below the limit.
                boolean pass = Math.abs(val - 85.0) < 2.0;
                addCmd(1, "/pgctoilet set bladder 85", "Set player bladder meter", "bladder ~ 85.0", pass, "bladder=" + val);
                state = State.CMD_TEST_SET_BOWEL;
                waitTicks = 10;
            }
            case CMD_TEST_SET_BOWEL -> {
                exec(client, "pgctoilet set bowel 65");
                state = State.CMD_CHECK_SET_BOWEL;
                waitTicks = 15;
            }
            case CMD_CHECK_SET_BOWEL -> {
                double val = ToiletRealClient.clientBowelMeter;
                boolean pass = Math.abs(val - 65.0) < 2.0;
                addCmd(2, "/pgctoilet set bowel 65", "Set player bowel meter", "bowel ~ 65.0", pass, "bowel=" + val);
                state = State.CMD_TEST_RESET;
                waitTicks = 10;
            }
            case CMD_TEST_RESET -> {
                exec(client, "pgctoilet reset");
                state = State.CMD_CHECK_RESET;
                waitTicks = 15;
            }
            case CMD_CHECK_RESET -> {
                // Exact equality: a meter that is only near zero, such as 0.01, fails this check.
                boolean pass = ToiletRealClient.clientBladderMeter == 0.0 
                        && ToiletRealClient.clientBowelMeter == 0.0;
                addCmd(3, "/pgctoilet reset", "Reset player needs and timers", "meters=0.0", pass,
                        "bladder=" + ToiletRealClient.clientBladderMeter + ", bowel=" + ToiletRealClient.clientBowelMeter);
                state = State.CMD_TEST_ALIAS_SET;
                waitTicks = 10;
            }
            case CMD_TEST_ALIAS_SET -> {
                // The same kind of operation through the second command root. It is checked like
                // the /pgctoilet form, with the 2.0 tolerance around 50.
                exec(client, "toilet set bladder 50");
                state = State.CMD_CHECK_ALIAS_SET;
                waitTicks = 15;
            }
            case CMD_CHECK_ALIAS_SET -> {
                double val = ToiletRealClient.clientBladderMeter;
                boolean pass = Math.abs(val - 50.0) < 2.0;
                addCmd(4, "/toilet set bladder 50", "Command alias /toilet set", "bladder ~ 50.0", pass, "bladder=" + val);
                state = State.CMD_TEST_ALIAS_RESET;
                waitTicks = 10;
            }
            case CMD_TEST_ALIAS_RESET -> {
                exec(client, "toilet reset");
                state = State.CMD_CHECK_ALIAS_RESET;
                waitTicks = 15;
            }
            case CMD_CHECK_ALIAS_RESET -> {
                boolean pass = ToiletRealClient.clientBladderMeter == 0.0;
                addCmd(5, "/toilet reset", "Command alias /toilet reset", "bladder=0.0", pass, "bladder=" + ToiletRealClient.clientBladderMeter);
                state = State.CMD_TEST_STAIN_PEE;
                waitTicks = 10;
            }
            case CMD_TEST_STAIN_PEE -> {
                exec(client, "pgctoilet stain pee");
                state = State.CMD_CHECK_STAIN_PEE;
                waitTicks = 15;
            }
            case CMD_CHECK_STAIN_PEE -> {
                // The player is read as SoiledHolder through a pattern match. If the client player
                // does not implement it, sh is null, the check fails and "null" is recorded as the
                // actual value.
                SoiledHolder sh = client.player instanceof SoiledHolder s ? s : null;
                boolean pass = sh != null && sh.pgctoilet$isWet() && !sh.pgctoilet$isSoiled();
                addCmd(6, "/pgctoilet stain pee", "Toggle front pee crotch stain", "wet=true, soiled=false", pass,
                        sh != null ? "wet=" + sh.pgctoilet$isWet() + ", soiled=" + sh.pgctoilet$isSoiled() : "null");
                state = State.CMD_TEST_STAIN_POOP;
                waitTicks = 10;
            }
            case CMD_TEST_STAIN_POOP -> {
                exec(client, "pgctoilet stain poop");
                state = State.CMD_CHECK_STAIN_POOP;
                waitTicks = 15;
            }
            case CMD_CHECK_STAIN_POOP -> {
                SoiledHolder sh = client.player instanceof SoiledHolder s ? s : null;
                boolean pass = sh != null && sh.pgctoilet$isSoiled() && !sh.pgctoilet$isWet();
                addCmd(7, "/pgctoilet stain poop", "Toggle back poop butt stain", "soiled=true, wet=false", pass,
                        sh != null ? "wet=" + sh.pgctoilet$isWet() + ", soiled=" + sh.pgctoilet$isSoiled() : "null");
                state = State.CMD_TEST_STAIN_ALL;
                waitTicks = 10;
            }
            case CMD_TEST_STAIN_ALL -> {
                exec(client, "pgctoilet stain all");
                state = State.CMD_CHECK_STAIN_ALL;
                waitTicks = 15;
            }
            case CMD_CHECK_STAIN_ALL -> {
                SoiledHolder sh = client.player instanceof SoiledHolder s ? s : null;
                boolean pass = sh != null && sh.pgctoilet$isSoiled() && sh.pgctoilet$isWet();
                addCmd(8, "/pgctoilet stain all", "Toggle both stains (front and back)", "wet=true, soiled=true", pass,
                        sh != null ? "wet=" + sh.pgctoilet$isWet() + ", soiled=" + sh.pgctoilet$isSoiled() : "null");
                state = State.CMD_TEST_STAIN_CLEAR;
                waitTicks = 10;
            }
            case CMD_TEST_STAIN_CLEAR -> {
                exec(client, "pgctoilet stain clear");
                state = State.CMD_CHECK_STAIN_CLEAR;
                waitTicks = 15;
            }
            case CMD_CHECK_STAIN_CLEAR -> {
                SoiledHolder sh = client.player instanceof SoiledHolder s ? s : null;
                boolean pass = sh != null && !sh.pgctoilet$isSoiled() && !sh.pgctoilet$isWet();
                addCmd(9, "/pgctoilet stain clear", "Clear all visual player stains", "wet=false, soiled=false", pass,
                        sh != null ? "wet=" + sh.pgctoilet$isWet() + ", soiled=" + sh.pgctoilet$isSoiled() : "null");
                state = State.CMD_TEST_HUD_OFFSET;
                waitTicks = 10;
            }
            case CMD_TEST_HUD_OFFSET -> {
                // HUD commands are checked against ModConfig read on the client, with a shorter
                // wait of 10 calls than the meter checks.
                exec(client, "pgctoilet hud offset 30 -20");
                state = State.CMD_CHECK_HUD_OFFSET;
                waitTicks = 10;
            }
            case CMD_CHECK_HUD_OFFSET -> {
                boolean pass = ModConfig.getConfig().hudOffsetX == 30 && ModConfig.getConfig().hudOffsetY == -20;
                addCmd(10, "/pgctoilet hud offset 30 -20", "Configure HUD coordinate offsets", "offset=(30, -20)", pass,
                        "(" + ModConfig.getConfig().hudOffsetX + ", " + ModConfig.getConfig().hudOffsetY + ")");
                state = State.CMD_TEST_HUD_ANCHOR_TOP_LEFT;
                waitTicks = 10;
            }
            case CMD_TEST_HUD_ANCHOR_TOP_LEFT -> {
                exec(client, "pgctoilet hud anchor top_left");
                state = State.CMD_CHECK_HUD_ANCHOR_TOP_LEFT;
                waitTicks = 10;
            }
            case CMD_CHECK_HUD_ANCHOR_TOP_LEFT -> {
                boolean pass = ModConfig.getConfig().hudAnchor == ModConfig.HudAnchor.TOP_LEFT;
                addCmd(11, "/pgctoilet hud anchor top_left", "Set HUD anchor to TOP_LEFT", "TOP_LEFT", pass,
                        String.valueOf(ModConfig.getConfig().hudAnchor));
                state = State.CMD_TEST_HUD_ANCHOR_TOP_RIGHT;
                waitTicks = 10;
            }
            case CMD_TEST_HUD_ANCHOR_TOP_RIGHT -> {
                exec(client, "pgctoilet hud anchor top_right");
                state = State.CMD_CHECK_HUD_ANCHOR_TOP_RIGHT;
                waitTicks = 10;
            }
            case CMD_CHECK_HUD_ANCHOR_TOP_RIGHT -> {
                boolean pass = ModConfig.getConfig().hudAnchor == ModConfig.HudAnchor.TOP_RIGHT;
                addCmd(12, "/pgctoilet hud anchor top_right", "Set HUD anchor to TOP_RIGHT", "TOP_RIGHT", pass,
                        String.valueOf(ModConfig.getConfig().hudAnchor));
                state = State.CMD_TEST_HUD_ANCHOR_BOTTOM_LEFT;
                waitTicks = 10;
            }
            case CMD_TEST_HUD_ANCHOR_BOTTOM_LEFT -> {
                exec(client, "pgctoilet hud anchor bottom_left");
                state = State.CMD_CHECK_HUD_ANCHOR_BOTTOM_LEFT;
                waitTicks = 10;
            }
            case CMD_CHECK_HUD_ANCHOR_BOTTOM_LEFT -> {
                boolean pass = ModConfig.getConfig().hudAnchor == ModConfig.HudAnchor.BOTTOM_LEFT;
                addCmd(13, "/pgctoilet hud anchor bottom_left", "Set HUD anchor to BOTTOM_LEFT", "BOTTOM_LEFT", pass,
                        String.valueOf(ModConfig.getConfig().hudAnchor));
                state = State.CMD_TEST_HUD_ANCHOR_BOTTOM_RIGHT;
                waitTicks = 10;
            }
            case CMD_TEST_HUD_ANCHOR_BOTTOM_RIGHT -> {
                exec(client, "pgctoilet hud anchor bottom_right");
                state = State.CMD_CHECK_HUD_ANCHOR_BOTTOM_RIGHT;
                waitTicks = 10;
            }
            case CMD_CHECK_HUD_ANCHOR_BOTTOM_RIGHT -> {
                boolean pass = ModConfig.getConfig().hudAnchor == ModConfig.HudAnchor.BOTTOM_RIGHT;
                addCmd(14, "/pgctoilet hud anchor bottom_right", "Set HUD anchor to BOTTOM_RIGHT", "BOTTOM_RIGHT", pass,
                        String.valueOf(ModConfig.getConfig().hudAnchor));
                state = State.CMD_TEST_HUD_ANCHOR_ABOVE_HEALTH;
                waitTicks = 10;
            }
            case CMD_TEST_HUD_ANCHOR_ABOVE_HEALTH -> {
                exec(client, "pgctoilet hud anchor above_health");
                state = State.CMD_CHECK_HUD_ANCHOR_ABOVE_HEALTH;
                waitTicks = 10;
            }
            case CMD_CHECK_HUD_ANCHOR_ABOVE_HEALTH -> {
                boolean pass = ModConfig.getConfig().hudAnchor == ModConfig.HudAnchor.ABOVE_HEALTH;
                addCmd(15, "/pgctoilet hud anchor above_health", "Set HUD anchor to ABOVE_HEALTH", "ABOVE_HEALTH", pass,
                        String.valueOf(ModConfig.getConfig().hudAnchor));
                state = State.CMD_TEST_HUD_RESET;
                waitTicks = 10;
            }
            case CMD_TEST_HUD_RESET -> {
                exec(client, "pgctoilet hud reset");
                state = State.CMD_CHECK_HUD_RESET;
                waitTicks = 10;
            }
            case CMD_CHECK_HUD_RESET -> {
                // The reset is expected to give the DEFAULT_RIGHT anchor with both offsets at 0,
                // undoing the 30, -20 offset and the anchors set above.
                boolean pass = ModConfig.getConfig().hudAnchor == ModConfig.HudAnchor.DEFAULT_RIGHT &&
                        ModConfig.getConfig().hudOffsetX == 0 && ModConfig.getConfig().hudOffsetY == 0;
                addCmd(16, "/pgctoilet hud reset", "Reset HUD anchor and coordinates", "DEFAULT_RIGHT (0,0)", pass,
                        ModConfig.getConfig().hudAnchor + " (" + ModConfig.getConfig().hudOffsetX + "," + ModConfig.getConfig().hudOffsetY + ")");
                state = State.CMD_TEST_RELOAD;
                waitTicks = 10;
            }
            case CMD_TEST_RELOAD -> {
                exec(client, "pgctoilet reload");
                state = State.CMD_CHECK_RELOAD;
                waitTicks = 10;
            }
            case CMD_CHECK_RELOAD -> {
                // Passes whenever getConfig returns an object, and records maxCapacity as
                // evidence. The actual text reads maxCapacity from the same config.
                boolean pass = ModConfig.getConfig() != null;
                addCmd(17, "/pgctoilet reload", "Reload configuration from disk", "config loaded", pass,
                        "maxCapacity=" + ModConfig.getConfig().maxCapacity);
                state = State.CMD_TEST_ACCIDENT_PEE;
                waitTicks = 10;
            }
            case CMD_TEST_ACCIDENT_PEE -> {
                exec(client, "pgctoilet accident pee");
                state = State.CMD_CHECK_ACCIDENT_PEE;
                waitTicks = 15;
            }
            case CMD_CHECK_ACCIDENT_PEE -> {
                SoiledHolder sh = client.player instanceof SoiledHolder s ? s : null;
                // Only the wet flag is checked here. The following stain clear makes sure the poop
                // accident is judged without the wet stain left by this test.
                boolean pass = sh != null && sh.pgctoilet$isWet();
                addCmd(18, "/pgctoilet accident pee", "Trigger pee accident command", "wet=true", pass, 
                        "wet=" + (sh != null ? sh.pgctoilet$isWet() : "null"));
                // Clear stains before next accident test
                exec(client, "pgctoilet stain clear");
                state = State.CMD_TEST_ACCIDENT_POOP;
                waitTicks = 10;
            }
            case CMD_TEST_ACCIDENT_POOP -> {
                exec(client, "pgctoilet accident poop");
                state = State.CMD_CHECK_ACCIDENT_POOP;
                waitTicks = 15;
            }
            case CMD_CHECK_ACCIDENT_POOP -> {
                SoiledHolder sh = client.player instanceof SoiledHolder s ? s : null;
                boolean pass = sh != null && sh.pgctoilet$isSoiled();
                addCmd(19, "/pgctoilet accident poop", "Trigger poop accident command", "soiled=true", pass,
                        "soiled=" + (sh != null ? sh.pgctoilet$isSoiled() : "null"));
                // Clear stains before next accident test
                exec(client, "pgctoilet stain clear");
                state = State.CMD_TEST_ACCIDENT_ALL;
                waitTicks = 10;
            }
            case CMD_TEST_ACCIDENT_ALL -> {
                exec(client, "pgctoilet accident all");
                state = State.CMD_CHECK_ACCIDENT_ALL;
                waitTicks = 15;
            }
            case CMD_CHECK_ACCIDENT_ALL -> {
                SoiledHolder sh = client.player instanceof SoiledHolder s ? s : null;
                boolean pass = sh != null && sh.pgctoilet$isWet() && sh.pgctoilet$isSoiled();
                addCmd(20, "/pgctoilet accident all", "Trigger full accident command", "wet=true, soiled=true", pass, 
                        sh != null ? "wet=" + sh.pgctoilet$isWet() + ", soiled=" + sh.pgctoilet$isSoiled() : "null");
                
                // Final cleanup for visual steps
                exec(client, "pgctoilet stain clear");
                // The meters are zeroed and the stains cleared so that the visual phase starts
                // from a neutral player.
                exec(client, "pgctoilet reset");
                state = State.PLACE_BLOCKS;
                waitTicks = 25;
            }

            // ---- Visual Verification Phase ----
            case PLACE_BLOCKS -> {
                ToiletReal.LOGGER.info("[AutoTest] Step 1: Placing mod blocks showcase");
                // One row along the origin Z, left to right: a pee puddle at x-4, an unsquashed
                // poop block at x-2, a urinal with both dividers at x, a urinal without dividers
                // at x+2, and a two-high toilet at x+4. The urinals get their top block at y+1.
                int y = originPos.getY();
                int z = originPos.getZ();
                exec(client, String.format("setblock %d %d %d pgctoilet:pee_puddle", originPos.getX() - 4, y, z));
                exec(client, String.format("setblock %d %d %d pgctoilet:poop_block[squashed=false]", originPos.getX() - 2, y, z));
                exec(client, String.format("setblock %d %d %d pgctoilet:urinal[facing=north,left_divider=true,right_divider=true]", originPos.getX(), y, z));
                exec(client, String.format("setblock %d %d %d pgctoilet:urinal_top", originPos.getX(), y + 1, z));
                exec(client, String.format("setblock %d %d %d pgctoilet:urinal[facing=north,left_divider=false,right_divider=false]", originPos.getX() + 2, y, z));
                exec(client, String.format("setblock %d %d %d pgctoilet:urinal_top", originPos.getX() + 2, y + 1, z));
                exec(client, String.format("setblock %d %d %d pgctoilet:toilet_bowl[facing=north,open=true,half=lower]", originPos.getX() + 4, y, z));
                exec(client, String.format("setblock %d %d %d pgctoilet:toilet_bowl[facing=north,open=true,half=upper]", originPos.getX() + 4, y + 1, z));

                // Yaw 180 faces north (negative Z), toward the row, from the spot SETUP_ARENA
                // teleported to (x+0.5, z+4.5). The 40-call wait gives the blocks time to render
                // before the capture.
                client.options.setCameraType(CameraType.FIRST_PERSON);
                client.player.setYRot(180.0f);
                client.player.setXRot(15.0f);
                state = State.CAPTURE_BLOCKS;
                waitTicks = 40;
            }
            case CAPTURE_BLOCKS -> {
                capture(client, "01_blocks_showcase.png");
                addManual(1, "blocks_showcase", "Block Showcase", "01_blocks_showcase.png", "All 5 blocks placed & rendered");
                state = State.TEST_URINAL_APPROACH;
                waitTicks = 20;
            }

            case TEST_URINAL_APPROACH -> {
                ToiletReal.LOGGER.info("[AutoTest] Step 2: Testing urinal interaction");
                // Locale.ROOT keeps the decimal separator a dot, so the command parser reads 2.5
                // and not 2,5 on locales that use commas.
                exec(client, String.format(Locale.ROOT, "tp @p %.1f %d %.1f 180 20", originPos.getX() + 2.5, originPos.getY(), originPos.getZ() + 1.2));
                exec(client, "pgctoilet set bladder 80");
                state = State.TEST_URINAL_USE;
                waitTicks = 25;
            }
            case TEST_URINAL_USE -> {
                BlockPos uPos = originPos.offset(2, 0, 0);
                // Simulates a right click on the urinal without dividers at x+2 with an empty
                // hand, hitting its south face. The result is only seen in the screenshot two
                // steps later and recorded as MANUAL.
                client.gameMode.useItemOn(client.player, InteractionHand.MAIN_HAND,
                        new BlockHitResult(
                                new Vec3(uPos.getX() + 0.5, uPos.getY() + 0.5, uPos.getZ() + 0.8),
                                Direction.SOUTH, uPos, false));
                state = State.CAPTURE_URINAL;
                waitTicks = 45;
            }
            case CAPTURE_URINAL -> {
                capture(client, "02_urinal_peeing_particles.png");
                addManual(2, "urinal_peeing", "Urinal Pee Particles", "02_urinal_peeing_particles.png", "Urinal pee stream & sound triggered");
                state = State.TEST_TOILET_APPROACH;
                waitTicks = 20;
            }

            case TEST_TOILET_APPROACH -> {
                ToiletReal.LOGGER.info("[AutoTest] Step 3: Testing toilet bowl sitting & flushing");
                exec(client, String.format(Locale.ROOT, "tp @p %.1f %d %.1f 180 30", originPos.getX() + 4.5, originPos.getY(), originPos.getZ() + 1.2));
                exec(client, "pgctoilet set bowel 80");
                state = State.TEST_TOILET_MOUNT;
                waitTicks = 25;
            }
            case TEST_TOILET_MOUNT -> {
                BlockPos tPos = originPos.offset(4, 0, 0);
                client.gameMode.useItemOn(client.player, InteractionHand.MAIN_HAND,
                        new BlockHitResult(
                                new Vec3(tPos.getX() + 0.5, tPos.getY() + 0.5, tPos.getZ() + 0.2),
                                Direction.SOUTH, tPos, false));
                // Switches to third person back so the captured image shows the player on the seat
                // and not the first-person view.
                client.options.setCameraType(CameraType.THIRD_PERSON_BACK);
                client.player.setYRot(180.0f);
                client.player.setXRot(15.0f);
                state = State.CAPTURE_TOILET;
                waitTicks = 40;
            }
            case CAPTURE_TOILET -> {
                capture(client, "03_toilet_sitting.png");
                // Either riding a SeatEntity or the client sitting flag counts as proof of
                // sitting.
                boolean sitting = client.player.getVehicle() instanceof SeatEntity || ToiletRealClient.isSitting;
                addVisual(3, "toilet_sitting", "Toilet Sitting & Flush", "03_toilet_sitting.png", sitting, "Mounted SeatEntity on toilet bowl");
                // The player must still be seated here, because the seat-physics steps push the
                // current vehicle. The chain ends back at TEST_TOILET_DISMOUNT.
                state = State.SEAT_PHYSICS_PUSH;
                waitTicks = 10;
            }
            case TEST_TOILET_DISMOUNT -> {
                // By this point SEAT_BREAK_VERIFY has already rebuilt the toilet. After unRide,
                // the click targets the upper half from its north face.
                client.player.unRide();
                BlockPos tPos = originPos.offset(4, 0, 0);
                client.gameMode.useItemOn(client.player, InteractionHand.MAIN_HAND,
                        new BlockHitResult(
                                new Vec3(tPos.getX() + 0.5, tPos.getY() + 1.2, tPos.getZ() + 0.8),
                                Direction.NORTH, tPos.above(), false));
                state = State.TEST_CLOG_TOILET;
                waitTicks = 25;
            }

            case TEST_CLOG_TOILET -> {
                ToiletReal.LOGGER.info("[AutoTest] Step 3b: Testing clogged toilet with poop block on seat");
                BlockPos tPos = originPos.offset(4, 0, 0);
                // Both halves are replaced with clogged=true, which creates the clogged state
                // directly instead of playing it out. The plunger is given here for the pump step
                // that follows.
                exec(client, String.format("setblock %d %d %d pgctoilet:toilet_bowl[facing=north,open=true,half=lower,clogged=true]",
                        tPos.getX(), tPos.getY(), tPos.getZ()));
                exec(client, String.format("setblock %d %d %d pgctoilet:toilet_bowl[facing=north,open=true,half=upper,clogged=true]",
                        tPos.getX(), tPos.getY() + 1, tPos.getZ()));
                exec(client, "give @p pgctoilet:plunger");
                client.options.setCameraType(CameraType.THIRD_PERSON_BACK);
                client.player.setYRot(180.0f);
                client.player.setXRot(25.0f);
                state = State.CAPTURE_CLOG_TOILET;
                waitTicks = 30;
            }
            case CAPTURE_CLOG_TOILET -> {
                capture(client, "03b_toilet_clogged_poop.png");
                BlockPos tPos = originPos.offset(4, 0, 0);
                // getValue needs the block at tPos to carry the CLOGGED property. It reads the
                // client copy of the block state, which may lag behind the setblock commands.
                boolean isClogged = client.level.getBlockState(tPos).getValue(ToiletBowlBlock.CLOGGED);
                // Up to 20 retries, each after 5 skipped calls. syncRetries++ compares before
                // incrementing, so on the 21st failed read the check records FAIL. Each retry
                // captures the screenshot again under the same name.
                if (!isClogged && syncRetries++ < 20) { waitTicks = 5; return; }
                syncRetries = 0;
                addVisual(31, "toilet_clogged", "Toilet Clogged With Poop", "03b_toilet_clogged_poop.png", isClogged, "Poop displayed on toilet seat, sitting blocked");
                state = State.TEST_PLUNGER_PUMP;
                waitTicks = 20;
            }
            case TEST_PLUNGER_PUMP -> {
                ToiletReal.LOGGER.info("[AutoTest] Step 3c: Testing plunger two-handed pumping");
                BlockPos tPos = originPos.offset(4, 0, 0);
                exec(client, String.format(Locale.ROOT, "tp @p %.1f %d %.1f 180 30", tPos.getX() + 0.5, originPos.getY(), tPos.getZ() + 1.1));
                // Only hotbar slots 0 to 8 are searched. If no plunger is found, the selected slot
                // stays as it was.
                for (int slot = 0; slot < 9; slot++) {
                    if (client.player.getInventory().getItem(slot).is(ToiletReal.PLUNGER)) {
                        client.player.getInventory().selected = slot;
                        break;
                    }
                }
                client.gameMode.useItemOn(client.player, InteractionHand.MAIN_HAND,
                        new BlockHitResult(
                                new Vec3(tPos.getX() + 0.5, tPos.getY() + 0.5, tPos.getZ() + 0.5),
                                Direction.UP, tPos, false));
                // Item use is started and the use key held down so the use continues through the
                // capture and the next wait. TEST_PLUNGER_UNCLOG releases both.
                client.player.startUsingItem(InteractionHand.MAIN_HAND);
                client.options.keyUse.setDown(true);
                state = State.CAPTURE_PLUNGER_PUMP;
                waitTicks = 25;
            }
            case CAPTURE_PLUNGER_PUMP -> {
                capture(client, "03c_plunger_pumping.png");
                addManual(32, "plunger_pumping", "Two-Handed Plunger Pumping", "03c_plunger_pumping.png", "Two-handed rapid up/down pumping animation");
                state = State.TEST_PLUNGER_UNCLOG;
                // The key is held for these 50 calls as well, which gives the pumping time to
                // finish before release.
                waitTicks = 50;
            }
            case TEST_PLUNGER_UNCLOG -> {
                // The key must be released before stopUsingItem, otherwise the held use key could
                // start another use.
                client.options.keyUse.setDown(false);
                client.player.stopUsingItem();
                state = State.CAPTURE_PLUNGER_UNCLOG;
                waitTicks = 20;
            }
            case CAPTURE_PLUNGER_UNCLOG -> {
                capture(client, "03d_toilet_unclogged.png");
                BlockPos tPos = originPos.offset(4, 0, 0);
                // Uses the same client-state precondition and 20-retry polling as the clog check,
                // but waits for CLOGGED to become false.
                boolean unclogged = !client.level.getBlockState(tPos).getValue(ToiletBowlBlock.CLOGGED);
                if (!unclogged && syncRetries++ < 20) { waitTicks = 5; return; }
                syncRetries = 0;
                addVisual(33, "toilet_unclogged", "Toilet Unclogged via Plunger", "03d_toilet_unclogged.png", unclogged, "Clog cleared and poop item dropped");
                state = State.TEST_POOP_SPAWN;
                waitTicks = 20;
            }

            case TEST_POOP_SPAWN -> {
                ToiletReal.LOGGER.info("[AutoTest] Step 4: Testing stepping on poop block");
                client.options.setCameraType(CameraType.FIRST_PERSON);
                // The poop block sits seven blocks south of the origin, inside the cleared arena.
                // The player is put 1.8 blocks further south, facing north, so walking forward
                // reaches the block.
                BlockPos pPos = originPos.offset(0, 0, 7);
                exec(client, String.format("setblock %d %d %d pgctoilet:poop_block[squashed=false]",
                        pPos.getX(), pPos.getY(), pPos.getZ()));
                exec(client, String.format(Locale.ROOT, "tp @p %.1f %d %.1f 180 50", pPos.getX() + 0.5, originPos.getY(), pPos.getZ() + 1.8));
                exec(client, "gamemode survival");
                state = State.TEST_POOP_STEP;
                waitTicks = 20;
            }
            case TEST_POOP_STEP -> {
                // Holding forward for the 30-call wait moves the player north onto the block in
                // survival mode. CAPTURE_POOP_SQUASHED releases the key.
                client.options.keyUp.setDown(true);
                state = State.CAPTURE_POOP_SQUASHED;
                waitTicks = 30;
            }
            case CAPTURE_POOP_SQUASHED -> {
                // Forward is released first so the player does not keep walking during the
                // retries.
                client.options.keyUp.setDown(false);
                capture(client, "04_poop_squashed.png");
                exec(client, "gamemode creative");
                exec(client, "effect clear @p");
                BlockPos pPos = originPos.offset(0, 0, 7);
                BlockState bState = client.level.getBlockState(pPos);
                // Squashed block state or the slowness effect both prove the step-on happened.
                boolean squashed = (bState.getBlock() instanceof PoopBlock &&
                        Boolean.TRUE.equals(bState.getValue(PoopBlock.SQUASHED))) ||
                        client.player.hasEffect(MobEffects.MOVEMENT_SLOWDOWN);
                // Shares syncRetries with the other polling checks and uses the same 20-retry
                // limit, resetting the counter afterwards.
                if (!squashed && syncRetries++ < 20) { waitTicks = 5; return; }
                syncRetries = 0;
                addVisual(4, "poop_squashed", "Poop Squish Physics", "04_poop_squashed.png", squashed, "Stepped on poop -> squashed state & slowness effect");
                state = State.TEST_STAIN_FRONT;
                waitTicks = 25;
            }
            // Step 5: Testing front pee stain
            case TEST_STAIN_FRONT -> {
                ToiletReal.LOGGER.info("[AutoTest] Step 5: Testing front crotch stain");
                // THIRD_PERSON_FRONT with yaw 0 (facing south) shows the front of the player so
                // the front stain is in the shot.
                exec(client, "pgctoilet stain pee");
                client.options.setCameraType(CameraType.THIRD_PERSON_FRONT);
                client.player.setYRot(0.0f);
                client.player.setXRot(5.0f);
                state = State.CAPTURE_STAIN_FRONT;
                waitTicks = 35;
            }
            case CAPTURE_STAIN_FRONT -> {
                capture(client, "05_crotch_pee_stain.png");
                addManual(5, "crotch_stain", "Front Crotch Pee Stain", "05_crotch_pee_stain.png", "Front yellow crotch stain rendered");
                state = State.TEST_STAIN_BACK;
                waitTicks = 20;
            }

            // Step 6: Testing back poop stain
            case TEST_STAIN_BACK -> {
                ToiletReal.LOGGER.info("[AutoTest] Step 6: Testing back butt stain");
                exec(client, "pgctoilet stain poop");
                client.options.setCameraType(CameraType.THIRD_PERSON_BACK);
                client.player.setYRot(180.0f);
                client.player.setXRot(10.0f);
                state = State.CAPTURE_STAIN_BACK;
                waitTicks = 35;
            }
            case CAPTURE_STAIN_BACK -> {
                capture(client, "06_butt_poop_stain.png");
                // Stains are cleared right after the capture so the accident test starts without
                // the back stain set earlier.
                exec(client, "pgctoilet stain clear");
                addManual(6, "butt_stain", "Back Butt Poop Stain", "06_butt_poop_stain.png", "Back brown butt stain rendered");
                state = State.TEST_ACCIDENT_TRIGGER;
                waitTicks = 20;
            }

            // Step 7: Accident Trail drop test
            case TEST_ACCIDENT_TRIGGER -> {
                ToiletReal.LOGGER.info("[AutoTest] Step 7: Testing accident trails");
                // Switch to survival before triggering the accident
                exec(client, "gamemode survival");
                // Run in survival, which the previous command switched to. CAPTURE_ACCIDENT
                // switches back to creative and zeroes the meters.
                exec(client, "pgctoilet accident all");
                client.options.setCameraType(CameraType.THIRD_PERSON_BACK);
                client.player.setYRot(180.0f);
                client.player.setXRot(30.0f);
                state = State.CAPTURE_ACCIDENT;
                waitTicks = 35;
            }
            case CAPTURE_ACCIDENT -> {
                capture(client, "07_accident_trails.png");
                exec(client, "gamemode creative");
                exec(client, "pgctoilet reset");
                addManual(7, "accident_trails", "Accident Trails", "07_accident_trails.png", "Accident drops pee puddle & poop trail");
                state = State.TEST_POTIONS;
                waitTicks = 20;
            }

            case TEST_POTIONS -> {
                ToiletReal.LOGGER.info("[AutoTest] Step 8: Testing potions");
                client.options.setCameraType(CameraType.FIRST_PERSON);
                // Both effects last 30 seconds at amplifier 0 and are cleared after the capture.
                exec(client, "effect give @p pgctoilet:diuretic 30 0");
                exec(client, "effect give @p pgctoilet:laxative 30 0");
                state = State.CAPTURE_POTIONS;
                waitTicks = 35;
            }
            case CAPTURE_POTIONS -> {
                capture(client, "08_potions_active.png");
                exec(client, "effect clear @p");
                addManual(8, "potions", "Diuretic & Laxative Potions", "08_potions_active.png", "Potion effects active and incrementing meters");
                state = State.TEST_HUD_DEFAULT;
                waitTicks = 20;
            }

            // Step 9: HUD states
            case TEST_HUD_DEFAULT -> {
                ToiletReal.LOGGER.info("[AutoTest] Step 9: Testing HUD anchors");
                // Survival mode and the non-zero meters, 75 and 45, give the HUD something to show
                // in each anchor shot. The final anchor is left at bottom_left until
                // GALLERY_BUILD_STUDIO resets it.
                exec(client, "gamemode survival");
                exec(client, "pgctoilet set bladder 75");
                exec(client, "pgctoilet set bowel 45");
                exec(client, "pgctoilet hud reset");
                state = State.CAPTURE_HUD_DEFAULT;
                waitTicks = 30;
            }
            case CAPTURE_HUD_DEFAULT -> {
                capture(client, "09_hud_default_right.png");
                addManual(9, "hud_default", "HUD Default Anchor", "09_hud_default_right.png", "HUD rendered at DEFAULT_RIGHT");
                state = State.TEST_HUD_TOP_LEFT;
                waitTicks = 15;
            }
            case TEST_HUD_TOP_LEFT -> {
                exec(client, "pgctoilet hud anchor top_left");
                state = State.CAPTURE_HUD_TOP_LEFT;
                waitTicks = 30;
            }
            case CAPTURE_HUD_TOP_LEFT -> {
                capture(client, "10_hud_top_left.png");
                addManual(10, "hud_top_left", "HUD Top Left", "10_hud_top_left.png", "HUD rendered at TOP_LEFT");
                state = State.TEST_HUD_BOTTOM_LEFT;
                waitTicks = 15;
            }
            case TEST_HUD_BOTTOM_LEFT -> {
                exec(client, "pgctoilet hud anchor bottom_left");
                state = State.CAPTURE_HUD_BOTTOM_LEFT;
                waitTicks = 30;
            }
            case CAPTURE_HUD_BOTTOM_LEFT -> {
                capture(client, "11_hud_bottom_left.png");
                addManual(11, "hud_bottom_left", "HUD Bottom Left", "11_hud_bottom_left.png", "HUD rendered at BOTTOM_LEFT");
                // Begin Modrinth gallery showroom shots
                state = State.GALLERY_BUILD_STUDIO;
                waitTicks = 15;
            }

            // ---- Phase 3: Modrinth publisher showroom ----
            case GALLERY_BUILD_STUDIO -> {
                ToiletReal.LOGGER.info("[AutoTest] Phase 3: Building luxury showroom studio for Modrinth gallery");
                // The showroom centre is 15 blocks east and 4 north of the origin. Its 9 by 9
                // footprint (offsets -4 to +4) covers origin X +11 to +19, just outside the
                // arena's +10 edge.
                int bx = originPos.getX() + 15;
                int by = originPos.getY();
                int bz = originPos.getZ() - 4;
                // Set time to midday
                exec(client, "time set 6000");
                exec(client, "weather clear");
                exec(client, "gamerule sendCommandFeedback false");
                exec(client, "pgctoilet reset");
                exec(client, "pgctoilet stain clear");
                exec(client, "pgctoilet hud reset");
                // Build room walls/floor
                exec(client, String.format("fill %d %d %d %d %d %d smooth_quartz", bx - 4, by - 1, bz - 4, bx + 4, by - 1, bz + 4));
                exec(client, String.format("fill %d %d %d %d %d %d air", bx - 4, by, bz - 4, bx + 4, by + 4, bz + 4));
                // The back wall is the single Z row at bz-4, five blocks high. The ceiling at by+5
                // gets four sea lanterns at the diagonal offsets of plus or minus 2.
                exec(client, String.format("fill %d %d %d %d %d %d quartz_bricks", bx - 4, by, bz - 4, bx + 4, by + 4, bz - 4));
                exec(client, String.format("fill %d %d %d %d %d %d smooth_quartz", bx - 4, by + 5, bz - 4, bx + 4, by + 5, bz + 4));
                exec(client, String.format("setblock %d %d %d sea_lantern", bx - 2, by + 5, bz - 2));
                exec(client, String.format("setblock %d %d %d sea_lantern", bx + 2, by + 5, bz - 2));
                exec(client, String.format("setblock %d %d %d sea_lantern", bx - 2, by + 5, bz + 2));
                exec(client, String.format("setblock %d %d %d sea_lantern", bx + 2, by + 5, bz + 2));
                // Pillars replace the two end columns of the back wall.
                exec(client, String.format("fill %d %d %d %d %d %d quartz_pillar", bx - 4, by, bz - 4, bx - 4, by + 4, bz - 4));
                exec(client, String.format("fill %d %d %d %d %d %d quartz_pillar", bx + 4, by, bz - 4, bx + 4, by + 4, bz - 4));
                // Arrange furniture
                exec(client, String.format("setblock %d %d %d pgctoilet:urinal[facing=north,left_divider=true,right_divider=true]", bx - 2, by, bz - 3));
                exec(client, String.format("setblock %d %d %d pgctoilet:urinal_top", bx - 2, by + 1, bz - 3));
                // A glass column two deep and three high sits between the urinal at bx-2 and the
                // toilet at bx+2, both against the back wall at bz-3.
                exec(client, String.format("fill %d %d %d %d %d %d light_blue_stained_glass", bx, by, bz - 3, bx, by + 2, bz - 2));
                exec(client, String.format("setblock %d %d %d pgctoilet:toilet_bowl[facing=north,open=true,half=lower]", bx + 2, by, bz - 3));
                exec(client, String.format("setblock %d %d %d pgctoilet:toilet_bowl[facing=north,open=true,half=upper]", bx + 2, by + 1, bz - 3));
                // Place puddle and poop
                exec(client, String.format("setblock %d %d %d pgctoilet:pee_puddle", bx + 2, by, bz - 1));
                exec(client, String.format("setblock %d %d %d pgctoilet:poop_block[squashed=false]", bx - 2, by, bz - 1));
                // Move player
                exec(client, String.format(Locale.ROOT, "tp @p %.1f %d %.1f 180 5", bx + 0.5, by, bz + 3.2));
                client.options.setCameraType(CameraType.FIRST_PERSON);
                // The HUD is hidden for this capture only. GALLERY_CAPTURE_STUDIO turns it back on
                // right after the shot.
                client.options.hideGui = true;
                state = State.GALLERY_CAPTURE_STUDIO;
                waitTicks = 45;
            }
            case GALLERY_CAPTURE_STUDIO -> {
                capture(client, "gallery_01_modern_bathroom_showroom.png");
                client.options.hideGui = false;
                addManual(12, "gallery_showroom", "Showroom", "gallery_01_modern_bathroom_showroom.png", "Official Modern Bathroom Showroom");
                state = State.GALLERY_CRAFTING_TOILET_BOWL;
                waitTicks = 10;
            }

            // Crafting Recipes
            case GALLERY_CRAFTING_TOILET_BOWL -> {
                // Grid entries are row-major for the 3 by 3 table: index 0 is top left, 4 is the
                // centre, 8 is bottom right. openCraftingRecipeScreen maps entry i to menu slot
                // i+1.
                ItemStack[] grid = new ItemStack[9];
                grid[0] = new ItemStack(Items.QUARTZ_BLOCK);
                grid[1] = new ItemStack(Items.IRON_TRAPDOOR);
                grid[2] = new ItemStack(Items.QUARTZ_BLOCK);
                grid[3] = new ItemStack(Items.QUARTZ_BLOCK);
                grid[4] = new ItemStack(Items.WATER_BUCKET);
                grid[5] = new ItemStack(Items.QUARTZ_BLOCK);
                grid[6] = new ItemStack(Items.QUARTZ_BLOCK);
                grid[7] = new ItemStack(Items.QUARTZ_BLOCK);
                grid[8] = new ItemStack(Items.QUARTZ_BLOCK);
                openCraftingRecipeScreen(client, new ItemStack(ToiletReal.TOILET_BOWL), grid);
                state = State.GALLERY_CAPTURE_CRAFTING_TOILET;
                waitTicks = 20;
            }
            case GALLERY_CAPTURE_CRAFTING_TOILET -> {
                capture(client, "gallery_02_crafting_toilet_bowl.png");
                addManual(13, "gallery_craft_toilet", "Craft Toilet", "gallery_02_crafting_toilet_bowl.png", "Official Toilet Bowl Crafting GUI");
                client.setScreen(null);
                state = State.GALLERY_CRAFTING_URINAL;
                waitTicks = 10;
            }
            case GALLERY_CRAFTING_URINAL -> {
                ItemStack[] grid = new ItemStack[9];
                grid[0] = new ItemStack(Items.QUARTZ_BLOCK);
                grid[1] = new ItemStack(Items.IRON_INGOT);
                grid[2] = new ItemStack(Items.QUARTZ_BLOCK);
                grid[3] = new ItemStack(Items.QUARTZ_BLOCK);
                // Empty entries are skipped by openCraftingRecipeScreen, so those grid cells stay
                // empty.
                grid[4] = ItemStack.EMPTY;
                grid[5] = new ItemStack(Items.QUARTZ_BLOCK);
                grid[6] = ItemStack.EMPTY;
                grid[7] = new ItemStack(Items.QUARTZ_BLOCK);
                grid[8] = ItemStack.EMPTY;
                openCraftingRecipeScreen(client, new ItemStack(ToiletReal.URINAL), grid);
                state = State.GALLERY_CAPTURE_CRAFTING_URINAL;
                waitTicks = 20;
            }
            case GALLERY_CAPTURE_CRAFTING_URINAL -> {
                capture(client, "gallery_03_crafting_urinal.png");
                addManual(14, "gallery_craft_urinal", "Craft Urinal", "gallery_03_crafting_urinal.png", "Official Urinal Crafting GUI");
                client.setScreen(null);
                state = State.GALLERY_CRAFTING_DIVIDER;
                waitTicks = 10;
            }
            case GALLERY_CRAFTING_DIVIDER -> {
                ItemStack[] grid = new ItemStack[9];
                grid[0] = new ItemStack(Items.SMOOTH_QUARTZ_SLAB);
                grid[1] = new ItemStack(Items.SMOOTH_QUARTZ_SLAB);
                grid[2] = ItemStack.EMPTY;
                grid[3] = new ItemStack(Items.SMOOTH_QUARTZ_SLAB);
                grid[4] = new ItemStack(Items.SMOOTH_QUARTZ_SLAB);
                grid[5] = ItemStack.EMPTY;
                grid[6] = new ItemStack(Items.SMOOTH_QUARTZ_SLAB);
                grid[7] = new ItemStack(Items.SMOOTH_QUARTZ_SLAB);
                grid[8] = ItemStack.EMPTY;
                // A count of 3 shows a stack of three in the result slot.
                openCraftingRecipeScreen(client, new ItemStack(ToiletReal.URINAL_DIVIDER, 3), grid);
                state = State.GALLERY_CAPTURE_CRAFTING_DIVIDER;
                waitTicks = 20;
            }
            case GALLERY_CAPTURE_CRAFTING_DIVIDER -> {
                capture(client, "gallery_04_crafting_urinal_divider.png");
                addManual(15, "gallery_craft_divider", "Craft Divider", "gallery_04_crafting_urinal_divider.png", "Official Urinal Divider Crafting GUI");
                client.setScreen(null);
                state = State.GALLERY_CRAFTING_BONE_MEAL;
                waitTicks = 10;
            }
            case GALLERY_CRAFTING_BONE_MEAL -> {
                ItemStack[] grid = new ItemStack[9];
                grid[0] = new ItemStack(ToiletReal.POOP_BLOCK);
                // Only the top-left cell holds an item. Every other cell is EMPTY so the loop in
                // openCraftingRecipeScreen skips it.
                for (int i = 1; i < 9; i++) grid[i] = ItemStack.EMPTY;
                openCraftingRecipeScreen(client, new ItemStack(Items.BONE_MEAL, 3), grid);
                state = State.GALLERY_CAPTURE_CRAFTING_BONE_MEAL;
                waitTicks = 20;
            }
            case GALLERY_CAPTURE_CRAFTING_BONE_MEAL -> {
                capture(client, "gallery_05_crafting_bone_meal.png");
                addManual(16, "gallery_craft_bone_meal", "Craft Bone Meal", "gallery_05_crafting_bone_meal.png", "Official Poop to Bone Meal Crafting GUI");
                client.setScreen(null);
                state = State.GALLERY_BREWING_DIURETIC;
                waitTicks = 10;
            }

            // Brewing Recipes
            case GALLERY_BREWING_DIURETIC -> {
                // Three copies of this Awkward potion fill the bottle slots in openBrewingScreen,
                // with the dandelion as the ingredient.
                ItemStack awkward = PotionContents.createItemStack(Items.POTION, Potions.AWKWARD);
                openBrewingScreen(client, awkward, new ItemStack(Items.DANDELION));
                state = State.GALLERY_CAPTURE_BREWING_DIURETIC;
                waitTicks = 20;
            }
            case GALLERY_CAPTURE_BREWING_DIURETIC -> {
                capture(client, "gallery_06_brewing_diuretic.png");
                addManual(17, "gallery_brew_diuretic", "Brew Diuretic", "gallery_06_brewing_diuretic.png", "Official Diuretic Potion Brewing GUI");
                client.setScreen(null);
                state = State.GALLERY_BREWING_LAXATIVE;
                waitTicks = 10;
            }
            case GALLERY_BREWING_LAXATIVE -> {
                ItemStack awkward = PotionContents.createItemStack(Items.POTION, Potions.AWKWARD);
                openBrewingScreen(client, awkward, new ItemStack(ToiletReal.POOP_BLOCK));
                state = State.GALLERY_CAPTURE_BREWING_LAXATIVE;
                waitTicks = 20;
            }
            case GALLERY_CAPTURE_BREWING_LAXATIVE -> {
                capture(client, "gallery_07_brewing_laxative.png");
                addManual(18, "gallery_brew_laxative", "Brew Laxative", "gallery_07_brewing_laxative.png", "Official Laxative Potion Brewing GUI");
                client.setScreen(null);
                state = State.GALLERY_CLOTH_CONFIG;
                waitTicks = 10;
            }

            // Cloth Config GUI
            case GALLERY_CLOTH_CONFIG -> {
                // Passing a null parent means closing the screen has no parent to return to. The
                // capture step then clears the screen explicitly.
                client.setScreen(ToiletClothConfig.createConfigScreen(null));
                state = State.GALLERY_CAPTURE_CLOTH_CONFIG;
                waitTicks = 25;
            }
            case GALLERY_CAPTURE_CLOTH_CONFIG -> {
                capture(client, "gallery_08_cloth_config_gui.png");
                addManual(19, "gallery_cloth_config", "Cloth Config GUI", "gallery_08_cloth_config_gui.png", "Official Cloth Config In-Game Settings Screen");
                client.setScreen(null);
                state = State.GALLERY_STUDIO_POSE;
                waitTicks = 10;
            }

            // Animation studio: pose editor
            case GALLERY_STUDIO_POSE -> {
                // The second argument differs between the three studio steps (0, 1 and 2), each
                // paired with the editor named in the enum. The "plunger" argument is the same in
                // all three.
                client.setScreen(new AnimationStudioScreen(null, 0, "plunger"));
                state = State.GALLERY_CAPTURE_STUDIO_POSE;
                waitTicks = 25;
            }
            case GALLERY_CAPTURE_STUDIO_POSE -> {
                capture(client, "gallery_08b_studio_pose.png");
                addManual(191, "gallery_studio_pose", "Animation Studio Pose", "gallery_08b_studio_pose.png", "Official Animation Studio Pose GUI");
                client.setScreen(null);
                state = State.GALLERY_STUDIO_ITEM;
                waitTicks = 10;
            }

            // Animation studio: plunger item transform editor
            case GALLERY_STUDIO_ITEM -> {
                client.setScreen(new AnimationStudioScreen(null, 1, "plunger"));
                state = State.GALLERY_CAPTURE_STUDIO_ITEM;
                waitTicks = 25;
            }
            case GALLERY_CAPTURE_STUDIO_ITEM -> {
                capture(client, "gallery_08c_studio_item.png");
                addManual(192, "gallery_studio_item", "Plunger Item Studio", "gallery_08c_studio_item.png", "Plunger Held Item Transform Editor GUI");
                client.setScreen(null);
                state = State.GALLERY_STUDIO_CLOG;
                waitTicks = 10;
            }

            // Animation studio: clog poop position editor
            case GALLERY_STUDIO_CLOG -> {
                client.setScreen(new AnimationStudioScreen(null, 2, "plunger"));
                state = State.GALLERY_CAPTURE_STUDIO_CLOG;
                waitTicks = 25;
            }
            case GALLERY_CAPTURE_STUDIO_CLOG -> {
                capture(client, "gallery_08d_studio_clog.png");
                addManual(193, "gallery_studio_clog", "Clog Poop Studio", "gallery_08d_studio_clog.png", "Clog Poop Position & Radar Editor GUI");
                client.setScreen(null);
                state = State.GALLERY_ACTION_URINAL;
                waitTicks = 10;
            }

            // Gameplay ingame actions
            case GALLERY_ACTION_URINAL -> {
                int bx = originPos.getX() + 15;
                int by = originPos.getY();
                int bz = originPos.getZ() - 4;
                // The player stands 1.2 blocks south of the showroom urinal. No block click is
                // simulated here, unlike the toilet step that follows.
                exec(client, String.format(Locale.ROOT, "tp @p %.1f %d %.1f 180 20", bx - 2 + 0.5, by, bz - 3 + 1.2));
                exec(client, "pgctoilet set bladder 85");
                client.options.setCameraType(CameraType.THIRD_PERSON_BACK);
                state = State.GALLERY_CAPTURE_ACTION_URINAL;
                waitTicks = 40;
            }
            case GALLERY_CAPTURE_ACTION_URINAL -> {
                capture(client, "gallery_09_urinal_gameplay.png");
                addManual(20, "gallery_urinal_action", "Urinal Action", "gallery_09_urinal_gameplay.png", "Urinal Relief Particle Gameplay");
                state = State.GALLERY_ACTION_TOILET;
                waitTicks = 10;
            }
            case GALLERY_ACTION_TOILET -> {
                int bx = originPos.getX() + 15;
                int by = originPos.getY();
                int bz = originPos.getZ() - 4;
                exec(client, String.format(Locale.ROOT, "tp @p %.1f %d %.1f 180 25", bx + 2 + 0.5, by, bz - 3 + 1.2));
                exec(client, "pgctoilet set bowel 85");
                // Use the showroom toilet to sit down on it.
                BlockPos tPos = new BlockPos(bx + 2, by, bz - 3);
                // The hit targets the lower toilet half at (bx+2, by, bz-3), entering its south
                // face.
                BlockHitResult hit = new BlockHitResult(
                        new Vec3(bx + 2.5, by + 0.5, bz - 2.8),
                        Direction.SOUTH, tPos, false);
                // Guarded against a missing gameMode, unlike the arena toilet steps.
                if (client.gameMode != null) client.gameMode.useItemOn(client.player,
                        InteractionHand.MAIN_HAND, hit);
                // Front view shows the toilet bowl and the seated player together.
                client.options.setCameraType(CameraType.THIRD_PERSON_FRONT);
                state = State.GALLERY_CAPTURE_ACTION_TOILET;
                waitTicks = 40;
            }
            case GALLERY_CAPTURE_ACTION_TOILET -> {
                capture(client, "gallery_10_toilet_sitting_gameplay.png");
                addManual(21, "gallery_toilet_action", "Toilet Action", "gallery_10_toilet_sitting_gameplay.png", "Toilet Sitting & Flush Gameplay");
                int bx = originPos.getX() + 15;
                int by = originPos.getY();
                int bz = originPos.getZ() - 4;
                // Stand the player up in front of the toilet.
                if (client.player != null) client.player.dismountTo(bx + 2.5, by, bz - 1.5);
                // The state moves on even if dismountTo was skipped because the player was null.
                state = State.GALLERY_HUD_FIRST_PERSON;
                waitTicks = 15;
            }
            case GALLERY_HUD_FIRST_PERSON -> {
                int bx = originPos.getX() + 15;
                int by = originPos.getY();
                int bz = originPos.getZ() - 4;
                exec(client, "gamemode survival");
                exec(client, "pgctoilet set bladder 70");
                exec(client, "pgctoilet set bowel 55");
                exec(client, "pgctoilet hud reset");
                client.options.setCameraType(CameraType.FIRST_PERSON);
                // Yaw 160 turns slightly off north for the final HUD shot, and survival mode with
                // non-zero meters keeps the HUD visible.
                exec(client, String.format(Locale.ROOT, "tp @p %.1f %d %.1f 160 5", bx + 1.2, by, bz + 1.8));
                state = State.GALLERY_CAPTURE_HUD;
                waitTicks = 35;
            }
            case GALLERY_CAPTURE_HUD -> {
                capture(client, "gallery_11_hud_gameplay.png");
                addManual(22, "gallery_hud", "HUD Gameplay", "gallery_11_hud_gameplay.png", "Sleek In-Game HUD Gameplay View");
                state = State.CAMO_SETUP;
                waitTicks = 15;
            }

            // Runs only in regression-only mode. RegressionSuite.tick is called once per due step
            // and returns true when the suite is done, which sends the run to cleanup and the
            // reports. The world check in tick lets this run without a world when the current test
            // needs none.
            case REGRESSION -> {
                if (RegressionSuite.tick(client)) {
                    state = State.TEST_CLEANUP;
                    waitTicks = 10;
                }
            }

            // Seat physics assertions: a pushed seat must hold its place and release the rider when its toilet is removed
            case SEAT_PHYSICS_PUSH -> {
                // The seat is moved 6 blocks east, 4 up and 6 south, given a velocity and exposed
                // to gravity. Verification expects it back at its position from before the push.
                // Without a seat the anchor is null and the check reports that it could not run.
                if (client.player.getVehicle() instanceof SeatEntity seat) {
                    seatAnchorBefore = seat.position();
                    seat.setPos(seat.getX() + 6.0, seat.getY() + 4.0, seat.getZ() + 6.0);
                    seat.setDeltaMovement(new Vec3(5.0, 1.0, 5.0));
                    seat.setNoGravity(false);
                } else {
                    seatAnchorBefore = null;
                }
                state = State.SEAT_PHYSICS_VERIFY;
                waitTicks = 20;
            }
            case SEAT_PHYSICS_VERIFY -> {
                boolean stillSeated = client.player.getVehicle() instanceof SeatEntity;
                // -1 marks that no distance was measured. It appears in the details only when the
                // player is no longer seated.
                double drift = -1;
                if (stillSeated && seatAnchorBefore != null) {
                    drift = client.player.getVehicle().position().distanceTo(seatAnchorBefore);
                }
                // Holding means still seated and within 0.05 blocks of the original position. A
                // seat that settles 0.04 blocks away passes, and one 0.06 away fails.
                boolean held = stillSeated && seatAnchorBefore != null && drift < 0.05;
                addCheck(101, "seat_physics_lock", "Seat resists external forces", held,
                        seatAnchorBefore == null ? "player was not on a SeatEntity, cannot test"
                                : String.format("seated=%s drift=%.3f blocks (must stay < 0.05)", stillSeated, drift));
                state = State.SEAT_BREAK_BLOCK;
                waitTicks = 5;
            }
            case SEAT_BREAK_BLOCK -> {
                BlockPos tPos = originPos.offset(4, 0, 0);
                // Removes the upper half first, then the lower. SEAT_BREAK_VERIFY then waits 25
                // calls for the dismount to reach the client.
                exec(client, String.format("setblock %d %d %d air", tPos.getX(), tPos.getY() + 1, tPos.getZ()));
                exec(client, String.format("setblock %d %d %d air", tPos.getX(), tPos.getY(), tPos.getZ()));
                state = State.SEAT_BREAK_VERIFY;
                waitTicks = 25;
            }
            case SEAT_BREAK_VERIFY -> {
                boolean released = !(client.player.getVehicle() instanceof SeatEntity);
                addCheck(102, "seat_release_on_break", "Rider released when toilet is removed", released,
                        released ? "player dismounted when the block was removed"
                                : "player still riding a seat whose toilet no longer exists");
                // Put the toilet back for the following steps.
                BlockPos tPos = originPos.offset(4, 0, 0);
                // The toilet is rebuilt as both halves before TEST_TOILET_DISMOUNT and the clog
                // test, which expect a toilet at this spot.
                exec(client, String.format("setblock %d %d %d pgctoilet:toilet_bowl[facing=north,open=true,half=lower]",
                        tPos.getX(), tPos.getY(), tPos.getZ()));
                exec(client, String.format("setblock %d %d %d pgctoilet:toilet_bowl[facing=north,open=true,half=upper]",
                        tPos.getX(), tPos.getY() + 1, tPos.getZ()));
                // The seat chain ends by re-entering the main visual sequence at the dismount
                // step.
                state = State.TEST_TOILET_DISMOUNT;
                waitTicks = 20;
            }

            // Fillable toilet: using a block on the tank clads it, shears strip it again;
            // the assertions read the client level.
            case CAMO_SETUP -> {
                ToiletReal.LOGGER.info("[AutoTest] Step 23: Testing fillable (camo) toilet");
                // The camo tests reuse the arena toilet position. It is cleared first so that
                // CAMO_PLACE creates a fresh block entity with no camo left from earlier steps.
                camoPos = originPos.offset(4, 0, 0);
                exec(client, String.format("setblock %d %d %d air", camoPos.getX(), camoPos.getY() + 1, camoPos.getZ()));
                exec(client, String.format("setblock %d %d %d air", camoPos.getX(), camoPos.getY(), camoPos.getZ()));
                state = State.CAMO_PLACE;
                waitTicks = 10;
            }
            case CAMO_PLACE -> {
                // Placed on a separate step after the clearing commands, so the removal and the
                // new placement reach the server in that order.
                exec(client, String.format("setblock %d %d %d pgctoilet:toilet_bowl[facing=north,open=true,half=lower]",
                        camoPos.getX(), camoPos.getY(), camoPos.getZ()));
                exec(client, String.format("setblock %d %d %d pgctoilet:toilet_bowl[facing=north,open=true,half=upper]",
                        camoPos.getX(), camoPos.getY() + 1, camoPos.getZ()));
                exec(client, String.format(Locale.ROOT, "tp @p %.1f %d %.1f 180 10", camoPos.getX() + 0.5,
                        originPos.getY(), camoPos.getZ() + 2.0));
                // Planks go to hotbar slot 0 and shears to slot 1, and the offhand is emptied.
                // Selecting slot 0 client-side means the apply click uses planks once the
                // inventory update arrives.
                exec(client, "item replace entity @p hotbar.0 with minecraft:oak_planks");
                exec(client, "item replace entity @p hotbar.1 with minecraft:shears");
                exec(client, "item replace entity @p weapon.offhand with minecraft:air");
                client.player.getInventory().selected = 0;
                camoHandRetries = 0;
                // Close any open screen and release sneak on both sides before clicking the tank.
                client.setScreen(null);
                client.options.keyShift.setDown(false);
                client.player.connection.send(new ServerboundPlayerCommandPacket(
                        client.player, ServerboundPlayerCommandPacket.Action.RELEASE_SHIFT_KEY));
                state = State.CAMO_APPLY;
                waitTicks = 15;
            }
            case CAMO_APPLY -> {
                // Click once the planks are in hand and the toilet is present, or once the retry budget runs out.
                boolean handReady = client.player.getMainHandItem().is(Items.OAK_PLANKS);
                // Both conditions read the client, so they wait for the item and block updates
                // sent by the server.
                boolean blockReady = client.level.getBlockState(camoPos).is(ToiletReal.TOILET_BOWL);
                // && binds tighter than ||. When both are ready the counter is not touched.
                // Otherwise it counts up and the click goes ahead once the pre-increment value
                // reaches 40, on the 41st unready check, after 40 waits of 5 calls each.
                if (handReady && blockReady || camoHandRetries++ >= 40) {
                    if (!handReady || !blockReady) {
                        ToiletReal.LOGGER.warn("[AutoTest] camo click proceeding unready: hand={} block={}", client.player.getMainHandItem().getItem(), client.level.getBlockState(camoPos));
                    }
                    // The click targets the tank, the upper half, entering its south face. The hit
                    // point is on that face at Z+1.0.
                    BlockPos tank = camoPos.above();
                    client.gameMode.useItemOn(client.player, InteractionHand.MAIN_HAND,
                            new BlockHitResult(
                                    new Vec3(tank.getX() + 0.5, tank.getY() + 0.5, tank.getZ() + 1.0),
                                    Direction.SOUTH, tank, false));
                    camoHandRetries = 0;
                    state = State.CAMO_VERIFY_APPLIED;
                    waitTicks = 20;
                } else {
                    waitTicks = 5;
                }
            }
            case CAMO_VERIFY_APPLIED -> {
                // Poll the client's block entity until the camo shows up or the retry budget runs out.
                boolean applied = client.level.getBlockEntity(camoPos) instanceof ToiletBowlBlockEntity be
                        && be.getCamo() != null && be.getCamo().is(Blocks.OAK_PLANKS);
                // Polls the client block entity up to 20 more times, 5 calls apart, before
                // recording. camoHandRetries was reset by CAMO_APPLY.
                if (!applied && camoHandRetries++ < 20) { waitTicks = 5; return; }
                // Saved for CAMO_VERIFY_CLEARED, which counts a clear only when the cladding had
                // actually reached the client.
                camoWasVisibleOnClient = applied;
                addCheck(103, "camo_applied", "Block on the tank clads the toilet", applied,
                        applied ? "block entity camo synced to client as oak_planks"
                                : String.format("camo not applied (client sneaking=%s, holding=%s, riding=%s; %s)",
                                client.player.isShiftKeyDown(), client.player.getMainHandItem().getItem(),
                                client.player.getVehicle() != null, serverSideCamoState(client)));
                // Shears are put into slot 0, which is already selected, so the clear click uses
                // them without changing the selection.
                exec(client, "item replace entity @p hotbar.0 with minecraft:shears");
                camoHandRetries = 0;
                state = State.CAMO_CLEAR;
                waitTicks = 10;
            }
            case CAMO_CLEAR -> {
                // Wait until the shears are in hand, bounded like CAMO_APPLY.
                if (!client.player.getMainHandItem().is(Items.SHEARS) && camoHandRetries++ < 40) { waitTicks = 5; return; }
                // The same hit as CAMO_APPLY. It goes ahead after 40 waits even if the shears
                // never appear in hand.
                BlockPos tank = camoPos.above();
                client.gameMode.useItemOn(client.player, InteractionHand.MAIN_HAND,
                        new BlockHitResult(
                                new Vec3(tank.getX() + 0.5, tank.getY() + 0.5, tank.getZ() + 1.0),
                                Direction.SOUTH, tank, false));
                camoHandRetries = 0;
                state = State.CAMO_VERIFY_CLEARED;
                waitTicks = 20;
            }
            case CAMO_VERIFY_CLEARED -> {
                // A clear only counts if the camo had been seen on the client before.
                boolean cleared = camoWasVisibleOnClient
                        && client.level.getBlockEntity(camoPos) instanceof ToiletBowlBlockEntity be
                        && be.getCamo() == null;
                // If the camo was never seen, cleared stays false, so this always uses all 20
                // retries and then records FAIL with the explanation.
                if (!cleared && camoHandRetries++ < 20) { waitTicks = 5; return; }
                addCheck(104, "camo_cleared", "Shears on the tank strips the cladding", cleared,
                        cleared ? "block entity camo cleared and synced"
                                : (camoWasVisibleOnClient ? "camo still set after shearing" : "client never received the cladding, so clearing proves nothing")
                                + " (client holding=" + client.player.getMainHandItem().getItem() + "; " + serverSideCamoState(client) + ")");
                // Sneak is released again on both client and server so the run does not end with
                // the player sneaking.
                client.options.keyShift.setDown(false);
                client.player.connection.send(new ServerboundPlayerCommandPacket(
                        client.player, ServerboundPlayerCommandPacket.Action.RELEASE_SHIFT_KEY));
                state = State.TEST_CLEANUP;
                waitTicks = 10;
            }

            // ---- Final Cleanup & Report Generation ----
            case TEST_CLEANUP -> {
                ToiletReal.LOGGER.info("[AutoTest] Cleaning up and writing test reports");
                exec(client, "pgctoilet hud reset");
                exec(client, "pgctoilet reset");
                // Restores the command feedback that SETUP_ARENA and GALLERY_BUILD_STUDIO turned
                // off.
                exec(client, "gamerule sendCommandFeedback true");
                exec(client, "gamemode creative");
                client.options.setCameraType(CameraType.FIRST_PERSON);

                // Dump files
                generateReports(client);

                // Reports are written before FINISH, so FINISH only logs, cleans up the trigger
                // and decides whether to exit.
                state = State.FINISH;
                waitTicks = 25;
            }

            case FINISH -> {
                ToiletReal.LOGGER.info("======================================================");
                ToiletReal.LOGGER.info("   TOILETREAL COMPREHENSIVE IN-GAME TEST COMPLETED    ");
                ToiletReal.LOGGER.info("======================================================");
                // The log repeats both result lists. Visual lines show status, screenshot name and
                // details, so MANUAL entries appear as MANUAL here too.
                ToiletReal.LOGGER.info("--- COMMAND VERIFICATION RESULTS (" + commandResults.size() + ") ---");
                for (CommandCheck c : commandResults) {
                    ToiletReal.LOGGER.info(String.format("  [%s] #%02d %s -> %s", c.passed ? "PASS" : "FAIL", c.index, c.command, c.actual));
                }
                ToiletReal.LOGGER.info("--- VISUAL TEST RESULTS (" + visualResults.size() + ") ---");
                for (StepResult r : visualResults) {
                    ToiletReal.LOGGER.info(String.format("  [%s] %s - %s", r.status, r.screenshot, r.details));
                }
                ToiletReal.LOGGER.info("======================================================");

                if (client.player != null) {
                    client.player.sendSystemMessage(Component.literal("§a[AutoTest] Completed " + commandResults.size() + " command tests and " + visualResults.size() + " visual tests!"));
                }

                // Delete flag file so it doesn't loop
                File flag = new File(client.gameDirectory, "autotest.flag");
                // Removing the flag file stops the file trigger from being seen on the next
                // launch. A failed delete is ignored.
                if (flag.exists()) {
                    try { flag.delete(); } catch (Exception ignored) {}
                }

                state = State.IDLE;
                // Prevents tick from re-arming an automatic run for the rest of this session.
                autoTestFinished = true;

                // Unlike tick, this ignores the flag file. A run triggered only by the file
                // therefore leaves the client open.
                boolean isAuto = System.getProperty("toilet.autotest") != null ||
                                  "true".equalsIgnoreCase(System.getenv("TOILET_AUTOTEST"));
                boolean noExit = "true".equalsIgnoreCase(System.getProperty("toilet.autotest.noexit")) ||
                                  "true".equalsIgnoreCase(System.getenv("TOILET_AUTOTEST_NOEXIT"));
                // Exit only for an automatic run started by a property or environment variable,
                // with no manual trigger and no no-exit option. With no-exit set, a log line says
                // the client stays open.
                if (isAuto && !manualTrigger && !noExit) {
                    ToiletReal.LOGGER.info("[AutoTest] Auto-exiting client...");
                    client.stop();
                } else if (noExit) {
                    ToiletReal.LOGGER.info("[AutoTest] Auto-test completed! Client remains open for user viewing and manual play.");
                }
            }
            // IDLE needs no handling.
            default -> {
            }
        }
    }

    /**
     * Builds a diagnostic string from the integrated server's view: sneaking, held item and slot,
     * the block entity's camo and the block state. Any failure, including a missing server or
     * player, becomes text, so the caller's report line is still written.
     */
    private static String serverSideCamoState(Minecraft client) {
        try {
            IntegratedServer server = client.getSingleplayerServer();
            if (server == null) return "no integrated server to inspect";
            ServerPlayer sp = server.getPlayerList().getPlayer(client.player.getUUID());
            if (sp == null) return "player not found on the server";
            ServerLevel level = sp.serverLevel();
            BlockEntity be =
                    level.getChunkAt(camoPos).getBlockEntity(camoPos, LevelChunk.EntityCreationType.IMMEDIATE);
            String camo = be instanceof ToiletBowlBlockEntity tbe ? String.valueOf(tbe.getCamo()) : "no ToiletBowlBlockEntity";
            return String.format("server sneaking=%s, server holding=%s (slot %d), server camo=%s, block=%s",
                    sp.isShiftKeyDown(), BuiltInRegistries.ITEM.getKey(sp.getMainHandItem().getItem()),
                    sp.getInventory().selected, camo, level.getBlockState(camoPos));
        } catch (Throwable t) {
            return "server inspection failed: " + t;
        }
    }

    /**
     * Sends a command as the local player. A leading slash is stripped because sendCommand takes
     * the command text without it. Without a player or connection nothing is sent. The command
     * runs on the server later, which is why checks come in later steps.
     */
    private static void exec(Minecraft client, String command) {
        if (client.player != null && client.player.connection != null) {
            String clean = command.startsWith("/") ? command.substring(1) : command;
            client.player.connection.sendCommand(clean);
        }
    }

    /**
     * Saves the current frame as a PNG under screenshots/autotest in the game directory. Names
     * starting with "gallery_" are also written to screenshots/gallery. Failures are logged and
     * never stop the run, so a missing image shows only in the log.
     */
    private static void capture(Minecraft client, String filename) {
        try {
            if (client.gui != null && client.gui.getChat() != null) {
                // Chat is cleared first so messages do not appear in the screenshot.
                client.gui.getChat().clearMessages(true);
            }
            // Captures the main render target as the last frame left it, so the step before a
            // capture must allow time for the scene to render.
            NativeImage image = Screenshot.takeScreenshot(client.getMainRenderTarget());
            File folder = new File(client.gameDirectory, "screenshots/autotest");
            if (!folder.exists()) folder.mkdirs();
            File dest = new File(folder, filename);
            image.writeToFile(dest);
            
            // Also save to gallery folder if it starts with gallery_
            if (filename.startsWith("gallery_")) {
                File galFolder = new File(client.gameDirectory, "screenshots/gallery");
                if (!galFolder.exists()) galFolder.mkdirs();
                image.writeToFile(new File(galFolder, filename));
            }
            // Closing releases the native image and must come after both writes.
            image.close();
            ToiletReal.LOGGER.info("[AutoTest] Screenshot captured: " + dest.getAbsolutePath());
        } catch (Throwable t) {
            ToiletReal.LOGGER.error("[AutoTest] Failed capturing screenshot: " + filename, t);
        }
    }

    /**
     * Builds a standalone CraftingMenu that no server container backs and fills it only for
     * display. Slot 0 is the result and grid entry i goes to slot i+1. Null or empty entries are
     * skipped, and entries past index 8 are ignored.
     */
    private static void openCraftingRecipeScreen(Minecraft client, ItemStack output, ItemStack[] grid) {
        if (client.player == null) return;
        // ContainerLevelAccess.NULL gives the menu no world position. Window id 0 is used because
        // no server menu backs this screen.
        CraftingMenu menu = new CraftingMenu(0, client.player.getInventory(), ContainerLevelAccess.NULL);
        // The output is written straight into the result slot, so the screen shows it without any
        // recipe lookup.
        menu.getSlot(0).set(output);
        for (int i = 0; i < grid.length && i < 9; i++) {
            if (grid[i] != null && !grid[i].isEmpty()) {
                menu.getSlot(i + 1).set(grid[i]);
            }
        }
        client.setScreen(new CraftingScreen(menu, client.player.getInventory(), Component.translatable("container.crafting")));
    }

    /**
     * Shows a brewing stand filled for display only. In the stand's slot order, slots 0 to 2 are
     * bottles, 3 is the ingredient and 4 is fuel. The two data values drive the progress and fuel
     * bars.
     */
    private static void openBrewingScreen(Minecraft client, ItemStack potion, ItemStack ingredient) {
        if (client.player == null) return;
        SimpleContainer container = new SimpleContainer(5);
        // Each slot gets its own copy so the three bottles do not share one stack object.
        container.setItem(0, potion.copy());
        container.setItem(1, potion.copy());
        container.setItem(2, potion.copy());
        container.setItem(3, ingredient.copy());
        container.setItem(4, new ItemStack(Items.BLAZE_POWDER, 16));
        
        SimpleContainerData data = new SimpleContainerData(2);
        data.set(0, 160); // brew time
        data.set(1, 20);  // fuel level
        
        // Window id 0, the player inventory and the local container are the only sources of this
        // menu's contents.
        BrewingStandMenu menu = new BrewingStandMenu(
                0,
                client.player.getInventory(),
                container,
                data
        );
        client.setScreen(new BrewingStandScreen(menu, client.player.getInventory(), Component.translatable("container.brewing")));
    }

    /**
     * Records an asserted outcome: PASS or FAIL from the boolean, with the screenshot name the
     * step captured. Unlike addManual, it also writes a log line.
     */
    private static void addVisual(int stepIndex, String id, String name, String screenshot, boolean passed, String details) {
        StepResult res = new StepResult(stepIndex, id, name, screenshot);
        res.passed = passed;
        res.status = passed ? "PASS" : "FAIL";
        res.details = details;
        visualResults.add(res);
        ToiletReal.LOGGER.info(String.format("[AutoTest][STEP] %s -> %s (%s)", id, res.status, details));
    }

    /**
     * Records a screenshot-only step as MANUAL with passed true. It therefore counts as passed in
     * the Markdown totals even though nothing was asserted.
     */
    private static void addManual(int stepIndex, String id, String name, String screenshot, String details) {
        StepResult res = new StepResult(stepIndex, id, name, screenshot);
        res.passed = true;
        res.status = "MANUAL";
        res.details = details;
        visualResults.add(res);
    }

    /** Adds one regression outcome, with its proof kind, to the report. */
    static void recordRegression(String id, String name, String proof, boolean passed, String details) {
        // The step number is the current list size plus one. If the keybind check is the only
        // entry so far, the first regression entry gets 2. The screenshot is empty, and proof is
        // filled in only here.
        StepResult res = new StepResult(visualResults.size() + 1, id, name, "");
        res.passed = passed;
        res.status = passed ? "PASS" : "FAIL";
        res.proof = proof;
        res.details = details;
        visualResults.add(res);
        ToiletReal.LOGGER.info(String.format("[AutoTest][%s] %s (%s) -> %s", res.status, id, proof, details));
    }

    /**
     * An assertion without a screenshot: an addVisual entry with an empty screenshot name.
     */
    private static void addCheck(int stepIndex, String id, String name, boolean passed, String details) {
        addVisual(stepIndex, id, name, "", passed, details);
    }

    /**
     * Stores the result in commandResults and logs it. The index is formatted with two digits, so
     * 3 appears as "CMD 03".
     */
    private static void addCmd(int index, String command, String description, String expected, boolean passed, String actual) {
        CommandCheck c = new CommandCheck(index, command, description, expected);
        c.passed = passed;
        c.actual = actual;
        commandResults.add(c);
        ToiletReal.LOGGER.info(String.format("[AutoTest][CMD %02d] %s -> %s (Passed: %s)", index, command, actual, passed));
    }

    /**
     * Any status other than PASS or FAIL is shown as MANUAL.
     */
    private static String statusIcon(String status) {
        return switch (status) {
            case "PASS" -> "✅ PASS";
            case "FAIL" -> "❌ FAIL";
            default -> "👁 MANUAL";
        };
    }

    /**
     * Writes autotest_report.json and autotest_report.md into screenshots/autotest. Each file's
     * write failure is logged separately, so one file can exist without the other. Both read the
     * same result lists, so they agree on contents.
     */
    private static void generateReports(Minecraft client) {
        File dir = new File(client.gameDirectory, "screenshots/autotest");
        if (!dir.exists()) dir.mkdirs();
        
        // The timestamp uses the JVM's default time zone and has second precision.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String timestamp = sdf.format(new Date());

        // 1. JSON Report
        File jsonFile = new File(dir, "autotest_report.json");
        // LinkedHashMap keeps the keys in insertion order, so the JSON lists timestamp, then
        // requiredIds when present, then commandChecks and visualSteps.
        Map<String, Object> report = new LinkedHashMap<>();
        report.put("timestamp", timestamp);
        if (regressionOnly()) {
            report.put("requiredIds", RegressionSuite.requiredIds());
        }
        report.put("commandChecks", commandResults);
        report.put("visualSteps", visualResults);

        try (FileWriter fw = new FileWriter(jsonFile, StandardCharsets.UTF_8)) {
            // Gson's default builder leaves out null fields, so scenario steps appear without a
            // proof key. Only regression entries carry it.
            new GsonBuilder().setPrettyPrinting().create().toJson(report, fw);
        } catch (Exception e) {
            ToiletReal.LOGGER.error("[AutoTest] Failed writing JSON report", e);
        }

        // 2. Detailed Markdown Report
        File mdFile = new File(dir, "autotest_report.md");
        StringBuilder md = new StringBuilder();
        md.append("# ToiletReal Detailed In-Game Test Report\n\n");
        md.append("- **Timestamp**: `").append(timestamp).append("`\n");
        // The passed count uses the boolean field. For visual steps it therefore includes MANUAL
        // entries, whose passed is true.
        md.append("- **Commands Tested**: `").append(commandResults.size()).append("` (Passed: `")
          .append(commandResults.stream().filter(c -> c.passed).count()).append("`)\n");
        md.append("- **Visual Steps Tested**: `").append(visualResults.size()).append("` (Passed: `")
          .append(visualResults.stream().filter(r -> r.passed).count()).append("`)\n\n");

        md.append("## 1. Command Verification Matrix\n\n");
        md.append("| # | Command | Description | Expected | Actual | Result |\n");
        md.append("|---|---|---|---|---|:---:|\n");
        for (CommandCheck c : commandResults) {
            md.append(String.format("| %02d | `%s` | %s | `%s` | `%s` | %s |\n",
                    c.index, c.command, c.description, c.expected, c.actual, c.passed ? "✅ PASS" : "❌ FAIL"));
        }

        md.append("\n## 2. Visual In-Game Scenarios\n\n");
        md.append("| Step | Name | Status | Screenshot | Details |\n");
        md.append("|---|---|---|---|---|\n");
        // The step number is padded to two digits, so 3 shows as 03 while 100 and 191 print in
        // full. The status column uses statusIcon, which maps the status strings to icons.
        for (StepResult r : visualResults) {
            md.append(String.format("| %02d | %s | %s | `%s` | %s |\n",
                    r.stepIndex, r.name, statusIcon(r.status), r.screenshot, r.details));
        }

        try (FileWriter fw = new FileWriter(mdFile, StandardCharsets.UTF_8)) {
            fw.write(md.toString());
        } catch (Exception e) {
            ToiletReal.LOGGER.error("[AutoTest] Failed writing Markdown report", e);
        }
    }
}
