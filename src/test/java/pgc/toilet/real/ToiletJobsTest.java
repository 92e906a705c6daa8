/*
 * Plays the toilet's block behaviour and the needs' hooks into the game through the running
 * client, with each JUnit test naming a public static method that StandIn.run runs there. The
 * scenarios place a south-facing two-block toilet at z 0 with toilet(x, props), position the
 * player with start, and drive clicks, keys and commands through Game.type. They assert on server
 * block states, NeedsTracker's meters and seat map, ToiletRealClient's client meter and the last
 * action-bar text, which is read by reflection from Gui. The plunger scenario swaps in a fresh
 * ModConfig and restores the saved one in finally, because the config is shared with the game.
 */
package pgc.toilet.real;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.main.Game;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.neoforged.neoforge.client.ClientHooks;
import org.junit.jupiter.api.Test;
import pgc.toilet.real.block.PoopBlock;
import pgc.toilet.real.block.ToiletBowlBlock;
import pgc.toilet.real.client.ToiletRealClient;
import pgc.toilet.real.config.ModConfig;
import pgc.toilet.real.entity.SeatEntity;
import pgc.toilet.real.entity.block.ToiletBowlBlockEntity;
import pgc.toilet.real.tracker.NeedsTracker;
import pgc.toilet.real.tracker.SoiledHolder;

/** The toilet's blocks (issue 3) and the needs' wiring into the game (issue 8), played in x 100..199. */
public class ToiletJobsTest {
    @Test void sittingSeatsTheRiderAndAClogRefuses() throws Throwable { StandIn.run(getClass(), "sit"); }
    @Test void flushingClearsTheDirt() throws Throwable { StandIn.run(getClass(), "flush"); }
    @Test void plungerUnclogsAndTheNextPoopFlushCannotClog() throws Throwable { StandIn.run(getClass(), "plunger"); }
    @Test void camoOnAndOff() throws Throwable { StandIn.run(getClass(), "camo"); }
    @Test void steppingOnPoopSquashesIt() throws Throwable { StandIn.run(getClass(), "poop"); }
    @Test void reliefPlacesAPuddleThatNeedsItsFloor() throws Throwable { StandIn.run(getClass(), "puddle"); }
    @Test void deathClearsTheMeters() throws Throwable { StandIn.run(getClass(), "death"); }
    @Test void metersAndStainsComeBackAfterRejoining() throws Throwable { StandIn.run(getClass(), "rejoin"); }

    /**
     * Using the lower half seats the player on a SeatEntity, whose UUID NeedsTracker.activeSeats
     * maps from the player's UUID, and dirties the upper half. Sneaking dismounts the player,
     * clears that entry and puts the player at z 1.6. A clogged toilet then refuses a seat.
     */
    public static void sit() {
        start("creative", 100.5, 2.5);
        toilet(100, "");
        Minecraft mc = Minecraft.getInstance();
        Game.type("look 100.5 0.5 0.5", "press use", "wait 3");
        assertInstanceOf(SeatEntity.class, mc.player.getVehicle());
        assertEquals(mc.player.getVehicle().getUUID(), NeedsTracker.activeSeats.get(mc.player.getUUID()));
        assertTrue(at(100, 1).getValue(ToiletBowlBlock.DIRTY));
        Game.type("key sneak down", "wait 3", "key sneak up", "wait 2");
        assertNull(mc.player.getVehicle());
        // The bowl occupies z 0 to 1 and faces south, so z 1.6 is in front of it, 0.6 past its
        // south face.
        assertEquals(1.6, mc.player.getZ(), 1e-6, "stands in front of the south-facing bowl");
        assertNull(NeedsTracker.activeSeats.get(mc.player.getUUID()));
        // Clogging a clogged toilet keeps it clogged.
        Game.type("look 100.5 0.5 0.5", "wait 1", "/pgctoilet clog", "/pgctoilet clog", "wait 2", "press use", "wait 3");
        // CLOGGED is read on the lower half, while DIRTY above was read on the upper one.
        assertTrue(at(100, 0).getValue(ToiletBowlBlock.CLOGGED));
        assertNull(mc.player.getVehicle());
    }

    /**
     * Using the upper part near the back of a dirty toilet (dirty_type 1) flushes it, and both
     * halves must come out clean.
     */
    public static void flush() {
        start("creative", 104.5, 2.5);
        toilet(104, ",dirty=true,dirty_type=1");
        Game.type("look 104.5 1.3 0.2", "press use", "wait 3");
        assertFalse(at(104, 0).getValue(ToiletBowlBlock.DIRTY));
        assertFalse(at(104, 1).getValue(ToiletBowlBlock.DIRTY));
    }

    /**
     * A fresh ModConfig with clogChance 1.0 makes every flush that can clog do so. The plunger is
     * first tried on a clean toilet and from too far away, then used from z 1.8, where it unclogs
     * the toilet, costs one durability and drops a poop block.
     */
    public static void plunger() {
        ModConfig saved = ModConfig.getConfig();
        ModConfig.setConfig(new ModConfig());
        ModConfig.getConfig().clogChance = 1.0;
        try {
            start("survival", 108.5, 4.5);
            toilet(108, "");
            Game.type("/pgctoilet plunger", "look 108.5 0.5 0.5", "wait 1", "press use", "wait 3");
            assertEquals("This toilet is not clogged.", overlay());
            toilet(108, ",clogged=true");
            Game.type("press use", "wait 3");
            // At z 4.5 the player stands about 3.5 blocks from the bowl's south face, which the
            // mod refuses as too far.
            assertEquals("You are too far from the toilet.", overlay());
            // Plunging needs the use key held: 70 ticks of holding, then 20 for the result to
            // arrive.
            Game.type("/tp @s 108.5 0 1.8", "wait 2", "look 108.5 0.5 0.5", "wait 1", "key use down", "wait 70", "key use up", "wait 20");
            assertFalse(at(108, 0).getValue(ToiletBowlBlock.CLOGGED));
            assertEquals("The toilet is unclogged!", overlay());
            assertEquals(1, sp().getMainHandItem().getDamageValue());
            Item poop = ToiletReal.POOP_BLOCK.asItem();
            // The dropped block may be picked up at once, so either the inventory or the ground
            // near the toilet is accepted.
            assertTrue(sp().getInventory().items.stream().anyMatch(s -> s.is(poop))
                    || !sp().level().getEntitiesOfClass(ItemEntity.class, new AABB(106, -1, -2, 111, 3, 3), e -> e.getItem().is(poop)).isEmpty(), "poop block dropped");
            // Two poop flushes in a row with clogChance 1.0: the first, right after the plunge,
            // must not clog and the second must, so the expected value is false and then true.
            for (boolean clogs : new boolean[] {false, true}) {
                toilet(108, ",dirty=true,dirty_type=2");
                // /clear takes the plunger out of the hand, so using the upper part flushes
                // instead of plunging.
                Game.type("look 108.5 1.3 0.2", "/clear", "wait 2", "press use", "wait 3");
                assertEquals(clogs, at(108, 1).getValue(ToiletBowlBlock.CLOGGED), "first poop flush after a plunge cannot clog");
            }
        } finally {
            ModConfig.setConfig(saved);
        }
    }

    /**
     * Using the upper part with oak planks in hand sets the camouflage, and using it again with
     * shears clears it to null.
     */
    public static void camo() {
        start("survival", 112.5, 2.5);
        toilet(112, "");
        Game.type("/give @s minecraft:oak_planks", "look 112.5 1.3 0.2", "wait 2", "press use", "wait 3");
        assertEquals(Blocks.OAK_PLANKS.defaultBlockState(), camo(112));
        Game.type("/clear", "/give @s minecraft:shears", "wait 2", "press use", "wait 3");
        assertNull(camo(112));
    }

    /**
     * Walking north from z 2.5 for 20 ticks takes the player onto the poop block at z 0, which
     * must turn squashed and give slowness.
     */
    public static void poop() {
        start("survival", 116.5, 2.5);
        Game.type("/setblock 116 0 0 pgctoilet:poop_block", "key forward down", "wait 20", "key forward up", "wait 2");
        assertTrue(at(116, 0).getValue(PoopBlock.SQUASHED));
        assertTrue(sp().hasEffect(MobEffects.MOVEMENT_SLOWDOWN));
    }

    public static void puddle() throws InterruptedException {
        // The relief cooldowns run on the wall clock, and the tests run ticks faster than that.
        Thread.sleep(1600);
        start("survival", 120.5, 0.5);
        // The fill clears the y 0 layer around the player, so any non-air block found there
        // afterwards is the puddle. Pitch 30 tilts the view downward, and the relieve key is held
        // for 30 ticks with the bladder at 60.
        Game.type("/fill 118 0 -2 122 0 6 minecraft:air", "/tp @s 120.5 0 0.5 0 30", "/pgctoilet set bladder 60", "wait 2",
                "key key.pgctoilet.relieve down", "wait 30", "key key.pgctoilet.relieve up", "wait 2");
        BlockPos puddle = null;
        // betweenClosed reuses one mutable position, so the match is copied with immutable. If
        // several blocks appear, the last one in iteration order is kept.
        for (BlockPos p : BlockPos.betweenClosed(new BlockPos(118, 0, -2), new BlockPos(122, 0, 6)))
            if (!sp().level().getBlockState(p).isAir()) puddle = p.immutable();
        assertNotNull(puddle, "a puddle was placed");
        assertEquals(ToiletReal.PEE_PUDDLE.defaultBlockState(), sp().level().getBlockState(puddle));
        // Colors are ARGB, so shifting right by 24 leaves the alpha byte, and 0xFF is fully
        // opaque.
        assertEquals(0xFF, ClientHooks.itemColors.getColor(new ItemStack(ToiletReal.PEE_PUDDLE), 0) >>> 24, "the puddle item's tint is opaque");
        // Removing the block under the puddle must take the puddle with it. Stone is put back
        // afterwards because start does not restore the floor.
        Game.type("/setblock " + puddle.getX() + " -1 " + puddle.getZ() + " minecraft:air", "wait 2");
        assertTrue(sp().level().getBlockState(puddle).isAir(), "the puddle goes with its floor");
        Game.type("/setblock " + puddle.getX() + " -1 " + puddle.getZ() + " minecraft:stone");
    }

    /**
     * Death must zero both server meters and the client's copy of the bladder meter within three
     * ticks.
     */
    public static void death() {
        start("survival", 134.5, 0.5);
        Game.type("/pgctoilet set bladder 60", "/pgctoilet set bowel 40", "/kill", "wait 3");
        assertEquals(0, NeedsTracker.getBladderMeter(sp()));
        assertEquals(0, NeedsTracker.getBowelMeter(sp()));
        assertEquals(0, ToiletRealClient.clientBladderMeter);
    }

    /**
     * Reopening the world makes a new ServerPlayer object, so equal values afterwards come from
     * saved data rather than the old object. The client meter and both stains must come back too.
     */
    public static void rejoin() {
        start("survival", 138.5, 0.5);
        Game.type("/pgctoilet set bladder 55", "/pgctoilet set bowel 25", "/pgctoilet stain all", "wait 2");
        ServerPlayer before = sp();
        Minecraft.getInstance().openWorld("test_world");
        Game.ticks(5);
        assertNotSame(before, sp());
        assertEquals(55, NeedsTracker.getBladderMeter(sp()));
        assertEquals(25, NeedsTracker.getBowelMeter(sp()));
        assertEquals(55, ToiletRealClient.clientBladderMeter);
        assertTrue(((SoiledHolder) sp()).pgctoilet$isSoiled() && ((SoiledHolder) sp()).pgctoilet$isWet());
    }

    private static ServerPlayer sp() {
        Minecraft mc = Minecraft.getInstance();
        return mc.getSingleplayerServer().getPlayerList().getPlayer(mc.player.getUUID());
    }

    /** Fresh needs, empty hands, no effects, standing at (x, 0, z) looking north. */
    private static void start(String mode, double x, double z) {
        // Yaw 180 faces north, toward a toilet at z 0 that faces south.
        Game.type("/gamemode " + mode, "/pgctoilet reset", "/clear", "/effect clear @s", "/tp @s " + x + " 0 " + z + " 180 0", "wait 2");
    }

    /**
     * Places both halves with the same extra properties. props is appended after facing=south, so
     * it must begin with a comma, and an empty string gives the default state.
     */
    private static void toilet(int x, String props) {
        Game.type("/setblock " + x + " 0 0 pgctoilet:toilet_bowl[open=true,facing=south" + props + "]",
                "/setblock " + x + " 1 0 pgctoilet:toilet_bowl[open=true,facing=south,half=upper" + props + "]");
    }

    /**
     * z is fixed at 0, where toilet puts every bowl, and the server level is read.
     */
    private static BlockState at(int x, int y) { return sp().level().getBlockState(new BlockPos(x, y, 0)); }

    /**
     * Reads the lower half's block entity from the client level, so it also checks that the
     * camouflage reached the client. A missing block entity ends in a NullPointerException.
     */
    private static BlockState camo(int x) {
        return ((ToiletBowlBlockEntity) Minecraft.getInstance().level.getBlockEntity(new BlockPos(x, 0, 0))).getCamo();
    }

    /** The action bar line the player last got. */
    private static String overlay() {
        // Gui keeps the action-bar text in the non-public field overlayMessage, read here by
        // reflection. A missing field fails the test as an AssertionError.
        try {
            var field = Gui.class.getDeclaredField("overlayMessage");
            field.setAccessible(true);
            return ((Component) field.get(Minecraft.getInstance().gui)).getString();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
