/*
 * Drives the mod's client side inside a running game: each JUnit test hands the name of one public
 * static method below to StandIn.run, and that method types commands, keys and mouse actions
 * through Game, waits ticks, then reads GUI pixels, the frame's drawn vertices, the server
 * player's meters or the saved config files. World work stays in the box x 300..305, y 0..2, z
 * 0..6, which the helpers fill with air between steps. start closes any screen and resets gamemode
 * and meters before its own lines, and toilet builds on start.
 */
package pgc.toilet.real;

import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.blaze3d.pipeline.MainTarget;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.IntStream;
import net.minecraft.client.CameraType;
import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Game;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;
import pgc.toilet.real.animation.AnimationManager;
import pgc.toilet.real.client.ToiletRealClient;
import pgc.toilet.real.client.gui.AnimationStudioScreen;
import pgc.toilet.real.client.gui.HudPositionScreen;
import pgc.toilet.real.client.particle.HoneyLineParticle;
import pgc.toilet.real.config.ModConfig;
import pgc.toilet.real.entity.SeatEntity;
import pgc.toilet.real.tracker.NeedsTracker;
import pgc.toilet.real.tracker.SoiledHolder;

/** The client side of the jobs, through the mod as the game runs it (area x 300..399). */
public class ClientJobsTest {
    /**
     * Each test is linked to its steps only by the method name string, so renaming a method below
     * means changing that string too.
     */
    @Test void hudBarsFollowMetersAndAnchor() throws Throwable { StandIn.run(getClass(), "hud"); }
    @Test void relieveKeyDrainsBladderWithStreamAndFadingSound() throws Throwable { StandIn.run(getClass(), "relieve"); }
    @Test void strainingOnTheSeatDrainsBowelWidensFovAndShakesCamera() throws Throwable { StandIn.run(getClass(), "strain"); }
    @Test void plungingPosesTheArmsAndBobsThePoop() throws Throwable { StandIn.run(getClass(), "plunge"); }
    @Test void toiletRendererTintsWaterByDirtAndDrawsCamo() throws Throwable { StandIn.run(getClass(), "water"); }
    @Test void stainLayerDrawsTheStainsOnThePlayer() throws Throwable { StandIn.run(getClass(), "stain"); }
    @Test void hudEditorDragMovesOffsetAndEscapeSaves() throws Throwable { StandIn.run(getClass(), "hudEditor"); }
    @Test void configScreenSavesItsEntries() throws Throwable { StandIn.run(getClass(), "configScreen"); }
    @Test void studioSliderChangesAnimationTabsSwitchAndSaveWrites() throws Throwable { StandIn.run(getClass(), "studio"); }

    public static void hud() {
        start("/pgctoilet hud anchor TOP_LEFT", "/pgctoilet hud offset 0 0",
                "/pgctoilet set bladder 50", "/pgctoilet set bowel 25");
        Game.ticks(3);
        // 81 pixels at 50 % and 25 %: 41 and 20 wide, normal colours, at (10, 10) and 7 below.
        assertEquals(41, width(10, 11, 0xFFF0C010));
        assertEquals(20, width(10, 18, 0xFF804E27));
        Game.type("/pgctoilet hud anchor TOP_RIGHT", "/pgctoilet hud offset -5 3", "/pgctoilet set bladder 100");
        Game.ticks(3);
        // With a TOP_RIGHT anchor the bar's left edge is the GUI width minus the 81-pixel bar, the
        // 10-pixel margin and the 5 of offset -5; row 14 is margin 10 plus offset 3 plus one, the
        // row y 11 was at offset 0. The colour is taken from the pixel, not fixed, because a full
        // bar changes colour.
        int x = gui().guiWidth - 81 - 10 - 5, full = pixel(x, 14);
        assertEquals(81, width(x, 14, full));
        // In ARGB a zero blue byte and green under a third of red count as red.
        assertTrue((full & 0xFF) == 0 && (full >> 8 & 0xFF) * 3 < (full >> 16 & 0xFF), "full bladder is red: " + Integer.toHexString(full));
        assertEquals(0xFF78A7FF, pixel(10, 11), "gone from the old anchor");
        Game.type("/gamemode creative");
        Game.ticks(2);
        // A run of zero means the start pixel no longer has the full colour, so no bar is drawn in
        // creative.
        assertEquals(0, width(x, 14, full), "hidden in creative");
        Game.type("/gamemode survival", "/pgctoilet reset", "/pgctoilet hud reset");
    }

    public static void relieve() throws InterruptedException {
        Thread.sleep(1600); // the relief cooldowns run on the wall clock, faster than the ticks here
        // Yaw 0 faces south, toward positive z, which is why the puddle is looked for at z 1 to 5.
        start("/fill 300 0 0 305 2 6 air", "/tp @s 300.5 0 0.5 0 0", "/pgctoilet set bladder 60");
        Game.ticks(3);
        Game.type("key key.pgctoilet.relieve down");
        Game.ticks(20);
        // The sound and the particles are read while the key is still down, because after release
        // the sound is expected to have faded.
        var sound = ToiletRealClient.currentPeeSound;
        boolean streaming = mc().particleEngine.getParticles().stream().anyMatch(p -> p instanceof HoneyLineParticle);
        Game.type("key key.pgctoilet.relieve up");
        Game.ticks(12);
        // The bladder started at 60, so under 50 shows more than ten points drained.
        assertTrue(NeedsTracker.getBladderMeter(sp()) < 50, "drained: " + NeedsTracker.getBladderMeter(sp()));
        assertTrue(IntStream.rangeClosed(1, 5).anyMatch(z -> sp().serverLevel().getBlockState(new BlockPos(300, 0, z)).is(ToiletReal.PEE_PUDDLE)), "a puddle in front");
        assertTrue(streaming, "honey line particles");
        assertNotNull(sound);
        assertFalse(mc().getSoundManager().isActive(sound), "the pee sound faded out after the key was let go");
        // Sneaking, the bowel empties into a poop block at the feet, and soils the player unless paper is carried.
        for (boolean paper : new boolean[] {false, true}) {
            // Each round first clears the box, meters and inventory, so the poop block and the
            // soiled flag come only from that round's bowel of 10.
            Game.type("/fill 300 0 0 305 2 6 air", "/pgctoilet reset", "/clear", paper ? "/give @s minecraft:paper" : "wait 1",
                    "/pgctoilet set bowel 10", "key sneak down", "key key.pgctoilet.relieve down", "wait 20", "key key.pgctoilet.relieve up", "key sneak up", "wait 2");
            // Unlike the puddle, the poop block lands in the player's own block.
            assertTrue(sp().serverLevel().getBlockState(sp().blockPosition()).is(ToiletReal.POOP_BLOCK));
            assertEquals(!paper, ((SoiledHolder) sp()).pgctoilet$isSoiled());
        }
        Game.type("/fill 300 0 0 305 2 6 air", "/pgctoilet reset", "/clear");
    }

    public static void strain() {
        toilet();
        // Using the bowl seats the player on a SeatEntity, and with bowel 80 the bowl is soiled
        // with poop.
        Game.type("/pgctoilet set bowel 80", "press use");
        Game.ticks(3);
        assertTrue(mc().player.getVehicle() instanceof SeatEntity, "seated");
        Game.type("key jump down");
        Game.ticks(25);
        double shake = 0;
        // Shake is the camera's horizontal distance from the player; the largest of five frames is
        // kept, since any single frame may land near zero.
        for (int i = 0; i < 5; i++, Game.ticks(1)) {
            Vec3 cam = mc().gameRenderer.getMainCamera().getPosition();
            shake = Math.max(shake, Math.hypot(cam.x - mc().player.getX(), cam.z - mc().player.getZ()));
        }
        float fov = mc().gameRenderer.getFov();
        var struggle = ToiletRealClient.currentStruggleSound;
        Game.type("key jump up", "press sneak");
        Game.ticks(3);
        assertTrue(NeedsTracker.getBowelMeter(sp()) < 80, "struggle payloads drain the bowel");
        assertTrue(fov > 72, "seated straining widens the FOV: " + fov);
        assertTrue(shake > 0.005, "camera shakes: " + shake);
        assertEquals(ToiletReal.POOP_HARD_EVENT.getLocation(), struggle.getLocation());
        assertNull(mc().player.getVehicle(), "sneak stands up");
        clear();
    }

    public static void plunge() {
        toilet();
        // /pgctoilet clog clogs the toilet; holding use with the plunger keeps the item in use for
        // the checks below.
        Game.type("/pgctoilet clog", "/give @s pgctoilet:plunger", "wait 3", "key use down");
        Game.ticks(10);
        try {
            // Third person renders the player's own model, so its posed arm can be read.
            mc().options.setCameraType(CameraType.THIRD_PERSON_BACK);
            Game.ticks(1);
            PlayerModel<?> model = ((PlayerRenderer) mc().getEntityRenderDispatcher().getRenderer(mc().player)).getModel();
            assertTrue(mc().player.isUsingItem());
            // The arm pitch must match the plunger animation sampled one tick past tickCount.
            assertEquals(AnimationManager.sample("plunger", mc().player.tickCount + 1f).rArmPitch, model.rightArm.xRot, 1e-4);
            // The lowest y of the solid vertices must differ between two frames while the poop
            // bobs.
            float y1 = minY(RenderType.solid());
            Game.ticks(1);
            assertNotEquals(y1, minY(RenderType.solid()), 1e-5, "the clogged poop bobs while plunged");
        } finally {
            // The camera, the use key and the box are restored even when an assertion fails, so
            // later tests start in first person.
            mc().options.setCameraType(CameraType.FIRST_PERSON);
            Game.type("key use up");
            clear();
        }
    }

    public static void water() {
        toilet();
        // Only the lower half is replaced, which leaves the tank above standing.
        Game.type("/setblock 300 0 2 pgctoilet:toilet_bowl[facing=north,half=lower,dirty=true,dirty_type=1,dirty_level=2]");
        Game.ticks(2);
        // Blue (68,136,255) halfway to the pee colour (255,204,0).
        assertEquals(0xFFA1AA80, colour(RenderType.entityTranslucent(id("textures/block/toilet_water.png"))));
        // dirty_level 4 gives 4 / 4, so the water takes the poop colour whole.
        Game.type("/setblock 300 0 2 pgctoilet:toilet_bowl[facing=north,half=lower,dirty=true,dirty_type=2,dirty_level=4]");
        Game.ticks(2);
        assertEquals(0xFF4A2D00, colour(RenderType.entityTranslucent(id("textures/block/toilet_water.png"))));
        // A block used on the tank dresses every other bone in its block-atlas texture.
        Game.type("/give @s stone", "wait 2", "look 300.5 1.3 2.8", "press use");
        Game.ticks(3);
        // Once clad, nothing is drawn with the toilet texture and something is drawn from the
        // block atlas.
        assertNull(drawn(RenderType.entityCutoutNoCull(id("textures/block/toilet.png"))));
        assertNotNull(drawn(RenderType.entityCutoutNoCull(InventoryMenu.BLOCK_ATLAS)));
        clear();
    }

    public static void stain() {
        RenderType poop = RenderType.entityCutoutNoCull(id("textures/entity/butt_stain.png"));
        RenderType pee = RenderType.entityCutoutNoCull(id("textures/entity/pee_stain.png"));
        start("/pgctoilet stain poop");
        try {
            mc().options.setCameraType(CameraType.THIRD_PERSON_BACK);
            Game.ticks(3);
            // At 11 floats a vertex this is four vertices, a single quad of poop stain.
            assertEquals(4, drawn(poop).length / 11);
            assertNull(drawn(pee));
            Game.type("/pgctoilet stain clear");
            Game.ticks(3);
            assertNull(drawn(poop));
            // Standing in water washes both stains off.
            Game.type("/pgctoilet stain all", "/tp @s 303.5 0 4.5", "/setblock 303 0 4 minecraft:water", "wait 3");
            assertFalse(((SoiledHolder) sp()).pgctoilet$isSoiled() || ((SoiledHolder) sp()).pgctoilet$isWet());
        } finally {
            mc().options.setCameraType(CameraType.FIRST_PERSON);
            Game.type("/pgctoilet stain clear", "/setblock 303 0 4 minecraft:air");
        }
    }

    public static void hudEditor() throws Exception {
        ModConfig.getConfig().hasSeenHudTutorial = true;
        start("/pgctoilet hud reset", "modconfig pgctoilet", "mouse click 213 56");
        assertInstanceOf(HudPositionScreen.class, mc().screen);
        // The bars sit at (223, 186) for DEFAULT_RIGHT; the 5-pixel grid snaps the drag.
        Game.type("mouse drag 260 190 199 152", "type escape");
        JsonObject saved = savedConfig();
        // The drag moves by 199 - 260 = -61 and 152 - 190 = -38, which the 5-pixel grid snaps to
        // -60 and -40.
        assertEquals(-60, saved.get("hudOffsetX").getAsInt());
        assertEquals(-40, saved.get("hudOffsetY").getAsInt());
        // This escape only closed the editor; the next one closes the config screen.
        assertFalse(mc().screen instanceof HudPositionScreen, "back to the config screen");
        Game.type("type escape", "/pgctoilet hud reset");
    }

    public static void configScreen() throws Exception {
        ModConfig.getConfig().maxCapacity = 100.0;
        try {
            start("modconfig pgctoilet", "mouse click 213 30", "mouse click 300 54");
            // The five backspaces match the five characters of 100.0, the value set above, so the
            // field holds only the typed 150.
            for (int i = 0; i < 5; i++) Game.type("type backspace");
            Game.type("type 1", "type 5", "type 0", "mouse click 290 224");
            assertNull(mc().screen);
            assertEquals(150.0, ModConfig.getConfig().maxCapacity);
            assertEquals(150.0, savedConfig().get("maxCapacity").getAsDouble());
        } finally {
            // Saving after the reset puts the file on disk back to 100 as well.
            ModConfig.getConfig().maxCapacity = 100.0;
            ModConfig.save();
        }
    }

    public static void studio() throws Exception {
        ModConfig.getConfig().enableStudio = true;
        try {
            start("/pgctoilet studio");
            var studio = assertInstanceOf(AnimationStudioScreen.class, mc().screen);
            // The right arm's pitch slider (x 16, 185 wide) spans -pi..pi; dragging to x 150 sets 130/177 of it.
            Game.type("mouse drag 20 85 150 85", "mouse click 60 224");
            float pitch = AnimationManager.get("plunger").rightArm.pitch;
            assertEquals(-3.14159f + 6.28318f * 130 / 177, pitch, 1e-3);
            JsonObject saved = JsonParser.parseString(Files.readString(Path.of("config", "pgctoilet", "animations.json"))).getAsJsonObject();
            assertEquals(pitch, saved.getAsJsonObject("plunger").getAsJsonObject("rightArm").get("pitch").getAsFloat(), 1e-6);
            Game.type("mouse click 340 15");
            assertEquals(3, studio.getCurrentTab());
        } finally {
            // Resetting and saving again removes the dragged pitch from the animations file for
            // later tests.
            AnimationManager.reset("plunger");
            AnimationManager.save();
            ModConfig.getConfig().enableStudio = false;
            mc().setScreen(null);
        }
    }

    /** A toilet at (300, 0, 2) placed with its item, the player at (300.5, 0, 1) looking at the bowl. */
    private static void toilet() {
        // From eyes about 1.62 up, the ray toward (300.5, -1, 3.5) meets the floor top y 0 near z
        // 2.55, on block (300, -1, 2), so the toilet goes to (300, 0, 2) facing north, back toward
        // the south-facing player, with its tank at y 1. The last look, y 0.4, stays below the
        // bowl rim at 9 pixels, so use hits the bowl.
        start("/clear", "/fill 300 0 0 305 2 6 air", "/tp @s 300.5 0 1 0 0",
                "/give @s pgctoilet:toilet_bowl", "wait 2", "look 300.5 -1 3.5", "press use", "wait 2", "look 300.5 0.4 2.5");
        Game.ticks(2);
    }

    /** No screen open, survival, meters and stains reset; then the lines. */
    private static void start(String... lines) {
        mc().setScreen(null);
        Game.type("/gamemode survival", "/pgctoilet reset");
        Game.type(lines);
    }

    private static void clear() { Game.type("/fill 300 0 0 305 2 6 air", "/clear", "/pgctoilet reset"); }

    private static Minecraft mc() { return Minecraft.getInstance(); }

    /**
     * The integrated server's player with the same UUID, because the tracker's meters and the
     * soiled flags are read there, not on the client player.
     */
    private static ServerPlayer sp() { return mc().getSingleplayerServer().getPlayerList().getPlayer(mc().player.getUUID()); }

    private static ResourceLocation id(String path) { return ResourceLocation.fromNamespaceAndPath("pgctoilet", path); }

    private static JsonObject savedConfig() throws Exception {
        return JsonParser.parseString(Files.readString(Path.of("config", "pgctoilet.json"))).getAsJsonObject();
    }

    private static MainTarget gui() { return (MainTarget) mc().getMainRenderTarget(); }

    /**
     * The GUI buffer is stored row by row, guiWidth ints per row.
     */
    private static int pixel(int x, int y) { return gui().gui[y * gui().guiWidth + x]; }

    /** How many pixels of that colour run to the right from (x, y). */
    private static int width(int x, int y, int colour) {
        // Counting stops at the first other colour or at the right edge, so zero means the start
        // pixel itself differs.
        int n = 0;
        while (x + n < gui().guiWidth && pixel(x + n, y) == colour) n++;
        return n;
    }

    /** The frame's vertices of that render type (11 floats each, colour bits at 3). */
    private static float[] drawn(RenderType type) { return mc().renderBuffers().bufferSource().drawn().get(type); }

    /**
     * Float slot 3 of the first vertex holds the packed colour, so its raw bits are read back as
     * an ARGB int.
     */
    private static int colour(RenderType type) { return Float.floatToRawIntBits(drawn(type)[3]); }

    private static float minY(RenderType type) {
        float[] d = drawn(type);
        float min = Float.MAX_VALUE;
        // Starting at index 1 and stepping by 11 visits the y of each vertex.
        for (int i = 1; i < d.length; i += 11) min = Math.min(min, d[i]);
        return min;
    }
}
