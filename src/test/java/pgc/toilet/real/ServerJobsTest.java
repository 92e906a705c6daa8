/*
 * Drives the mod's server-side behaviour through the running game, the way a player would. Each
 * JUnit test passes a method name to StandIn.run, which runs the public static method of that name
 * inside the game. That method types commands and key, mouse and look actions through Game.type,
 * advances time with Game.ticks, and then asserts on the server's copy of the player and world.
 * Each scenario works in its own x range, and start(x) clears that range and resets the player
 * before the scenario's lines run. ModConfig is shared with the game, so a field one scenario
 * changes stays changed for later ones until it is set back.
 */
package pgc.toilet.real;

import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.nio.file.Files;
import java.nio.file.Path;
import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Game;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.animal.Pig;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import org.junit.jupiter.api.Test;
import pgc.toilet.real.block.PeePuddleBlock;
import pgc.toilet.real.block.PoopBlock;
import pgc.toilet.real.block.UrinalBlock;
import pgc.toilet.real.client.gui.AnimationStudioScreen;
import pgc.toilet.real.config.ModConfig;
import pgc.toilet.real.tracker.NeedsTracker;
import pgc.toilet.real.tracker.SoiledHolder;

/** Issue 6: the mod's server-side jobs through the game's block, item, effect and command paths (x 200 to 299, 400 to 449). */
public class ServerJobsTest {
    /**
     * The string must be the exact name of a public static method below. StandIn.run passes it
     * with this class's name to the game and unwraps the invocation wrappers, so a failed
     * assertion inside the game fails this test.
     */
    @Test
    void urinalUseDrainsAndDirtiesUntilTheUserWalksOff() throws Throwable { StandIn.run(getClass(), "urinal"); }

    @Test
    void dividerAttachedMinedOffAndDroppedWithTheUrinal() throws Throwable { StandIn.run(getClass(), "divider"); }

    @Test
    void fullMetersCountDownToAnAccident() throws Throwable { StandIn.run(getClass(), "accident"); }

    @Test
    void toiletAliasOnlyWhenEnabledOperatorsOnlyAndWrongArgumentsChangeNothing() throws Throwable { StandIn.run(getClass(), "commands"); }

    @Test
    void animationsFileIsReadBackAndResetToTheDefaults() throws Throwable { StandIn.run(getClass(), "animations"); }

    @Test
    void eatingDrinkingAndTheDiureticRaiseTheMeters() throws Throwable { StandIn.run(getClass(), "needs"); }

    @Test
    void brewingStandBrewsTheModsMixes() throws Throwable { StandIn.run(getClass(), "brewing"); }

    @Test
    void unclogWithoutAToiletInSight() throws Throwable { StandIn.run(getClass(), "unclog"); }

    @Test
    void plungerHitKnocksAMobBack() throws Throwable { StandIn.run(getClass(), "plungerHit"); }

    /**
     * Fills the bladder to 100 and uses a south-facing urinal from in front of it. After 25 ticks
     * of use, the lower block must be dirty and the meter at least 10 lower. Walking back for 10
     * ticks ends the use; over the next 60 ticks the meter must not move while the dirty flag
     * clears.
     */
    public static void urinal() {
        // Both halves are set by hand because /setblock places a single block, and yaw 180 turns
        // the player north toward the urinal's front.
        start(200, "/setblock 201 0 0 pgctoilet:urinal[facing=south]", "/setblock 201 1 0 pgctoilet:urinal_top",
                "/tp @s 201.5 0 0.675 180 0", "wait 3", "/pgctoilet set bladder 100", "look 201.5 1 0.2", "wait 1", "press use", "wait 25");
        assertTrue(at(201, 0, 0).getValue(UrinalBlock.DIRTY));
        assertTrue(NeedsTracker.getBladderMeter(sp()) <= 90);
        Game.type("key back down", "wait 10", "key back up", "wait 2");
        // The meter is read after walking off. If it is still equal 60 ticks later, the drain
        // stopped. If it is still above 0, it stopped before the bladder ran empty.
        double left = NeedsTracker.getBladderMeter(sp());
        Game.ticks(60);
        assertFalse(at(201, 0, 0).getValue(UrinalBlock.DIRTY));
        assertTrue(left > 0);
        assertEquals(left, NeedsTracker.getBladderMeter(sp()));
        start(200);
    }

    /**
     * Places the urinal from an item, so its facing comes from the player's placement, and checks
     * that it became a south-facing two-block urinal. A divider aimed at x 211.05, near the west
     * edge, is expected on the right side only. The item counts then show what each kind of
     * breaking drops.
     */
    public static void divider() {
        start(210, "/give @s pgctoilet:urinal", "/tp @s 211.5 0 1.6 180 0", "wait 3", "look 211.5 0 0.5", "wait 1",
                "press use", "wait 2", "/give @s pgctoilet:urinal_divider", "look 211.05 0 0.5", "wait 1", "press use", "wait 2");
        BlockState urinal = at(211, 0, 0);
        assertEquals(Direction.SOUTH, urinal.getValue(UrinalBlock.FACING));
        assertTrue(at(211, 1, 0).is(ToiletReal.URINAL_TOP));
        assertTrue(urinal.getValue(UrinalBlock.RIGHT_DIVIDER) && !urinal.getValue(UrinalBlock.LEFT_DIVIDER));
        // count covers both inventory and ground, so 0 means placing the divider used up the item
        // and nothing dropped.
        assertEquals(0, count(ToiletReal.URINAL_DIVIDER.asItem()));
        // Mining the seam takes the divider off; the urinal stays.
        Game.type("look 211.02 0.5 0.3", "wait 1", "key attack down", "wait 160", "key attack up", "wait 2");
        assertTrue(at(211, 0, 0).is(ToiletReal.URINAL) && !at(211, 0, 0).getValue(UrinalBlock.RIGHT_DIVIDER));
        assertEquals(1, count(ToiletReal.URINAL_DIVIDER.asItem()));
        // Put back, then the bottom half broken: both halves go, the urinal and the divider drop.
        Game.type("/kill @e[type=item]", "/clear", "/give @s pgctoilet:urinal_divider", "look 211.05 0 0.5", "wait 1", "press use", "wait 2", "look 211.5 0.5 0.2", "wait 1", "key attack down", "wait 160", "key attack up", "wait 2");
        // The /kill and /clear at the start of the previous line bring both counts to 0, so the 1
        // and 1 asserted here come only from this break.
        assertTrue(at(211, 0, 0).isAir() && at(211, 1, 0).isAir());
        assertEquals(1, count(ToiletReal.URINAL.asItem()));
        assertEquals(1, count(ToiletReal.URINAL_DIVIDER.asItem()));
        // The top half broken: both halves go and the urinal drops only once.
        Game.type("/kill @e[type=item]", "/clear", "/give @s pgctoilet:urinal", "look 211.5 0 0.5", "wait 1", "press use", "wait 2",
                "look 211.5 1.4 0.3", "wait 1", "key attack down", "wait 160", "key attack up", "wait 2");
        assertTrue(at(211, 0, 0).isAir() && at(211, 1, 0).isAir());
        // Exactly one urinal item shows that the top and bottom halves did not each drop one when
        // both were removed.
        assertEquals(1, count(ToiletReal.URINAL.asItem()));
        start(210);
    }

    /**
     * Runs the same full-meter setup with accidents off and then on. With them on, the player ends
     * wet and soiled, the bowel meter is back at 0, and puddle and poop blocks lie near the
     * player. With them off, none of that may happen. cfg.enableAccidents is still true when the
     * loop ends.
     */
    public static void accident() {
        ModConfig cfg = ModConfig.getConfig();
        for (boolean enabled : new boolean[] {false, true}) {
            cfg.enableAccidents = enabled;
            start(220, "/tp @s 222.5 0 0.5 0 0", "wait 3", "/pgctoilet set bladder 100", "/pgctoilet set bowel 100");
            // The countdown, then the accident's pee trail of 10 needs ticks.
            Game.ticks(cfg.countdownTicks + 12 * cfg.updateRate);
            // The cast relies on the mod's mixin making the server player a SoiledHolder, as
            // StandInGameTest checks.
            SoiledHolder stains = (SoiledHolder) sp();
            int puddles = 0, poops = 0;
            // x 220 to 224 and z -2 to 2 at y 0 cover the player's block and two blocks on each
            // side.
            for (BlockPos p : BlockPos.betweenClosed(new BlockPos(220, 0, -2), new BlockPos(224, 0, 2))) {
                if (level().getBlockState(p).getBlock() instanceof PeePuddleBlock) puddles++;
                if (level().getBlockState(p).getBlock() instanceof PoopBlock) poops++;
            }
            if (enabled) {
                assertTrue(stains.pgctoilet$isWet() && stains.pgctoilet$isSoiled());
                assertEquals(0, NeedsTracker.getBowelMeter(sp()));
                assertTrue(puddles > 0 && poops > 0, puddles + " puddles, " + poops + " poop blocks");
            } else {
                assertFalse(stains.pgctoilet$isWet() || stains.pgctoilet$isSoiled(), "no accident with accidents off");
                assertEquals(0, puddles + poops);
            }
        }
        start(220);
    }

    public static void commands() {
        ModConfig cfg = ModConfig.getConfig();
        // Kept so the check below can show that the rejected anchor left the setting unchanged.
        ModConfig.HudAnchor anchor = cfg.hudAnchor;
        // Both commands are expected to fail here: /toilet is not registered while the alias is
        // off, and kidney is not a need. The meters summing to 0 below shows neither command
        // changed anything.
        start(260, "/toilet set bladder 30", "/pgctoilet set kidney 5");
        assertTrue(StandIn.chat("/pgctoilet hud anchor sideways").contains("Invalid anchor"));
        assertEquals(0, NeedsTracker.getBladderMeter(sp()) + NeedsTracker.getBowelMeter(sp()));
        assertEquals(anchor, cfg.hudAnchor);
        // The alias and the public studio branch come with the commands, registered when a world opens.
        cfg.enableToiletAlias = cfg.enableStudio = true;
        try {
            Minecraft.getInstance().openWorld("test_world");
            Game.type("wait 3", "/toilet set bladder 30");
            assertEquals(30, NeedsTracker.getBladderMeter(sp()));
            // A player without operator rights opens the studio but runs no other subcommand.
            MinecraftServer server = Minecraft.getInstance().getSingleplayerServer();
            // The final 0 is the permission level, below what operator-only subcommands require,
            // so this source acts as a player without operator rights.
            CommandSourceStack guest = new CommandSourceStack(server, level(), sp(), sp().position(), 0);
            server.getCommands().performPrefixedCommand(guest, "pgctoilet set bladder 80");
            server.getCommands().performPrefixedCommand(guest, "pgctoilet studio");
            Game.ticks(2);
            // The bladder is still 30 because the level-0 set was refused, while the studio
            // command reached the client and opened its screen within the two ticks.
            assertEquals(30, NeedsTracker.getBladderMeter(sp()));
            assertInstanceOf(AnimationStudioScreen.class, Minecraft.getInstance().screen);
        } finally {
            // Closes the screen, turns both flags off and reopens the world, so later scenarios
            // get the commands registered again without the alias or the public studio branch.
            Minecraft.getInstance().setScreen(null);
            cfg.enableToiletAlias = cfg.enableStudio = false;
            Minecraft.getInstance().openWorld("test_world");
            Game.ticks(3);
        }
        start(260);
    }

    /**
     * Edits speeds in the animations file that the game keeps under its working directory, then
     * checks through chat lines three things. Reload picks the new speeds up. Resetting one
     * animation restores only that one, putting sitting back to 0.50x while plunger stays at
     * 2.50x. A full reset rewrites the file. The file must already exist, or readString throws.
     */
    public static void animations() throws Exception {
        Path file = Path.of("config", "pgctoilet", "animations.json");
        JsonObject json = JsonParser.parseString(Files.readString(file)).getAsJsonObject();
        json.getAsJsonObject("plunger").addProperty("speed", 2.5);
        json.getAsJsonObject("sitting").addProperty("speed", 3.0);
        Files.writeString(file, json.toString());
        assertTrue(StandIn.chat("/pgctoilet anim reload", "/pgctoilet anim list").contains("plunger (speed: 2.50x"));
        String list = StandIn.chat("/pgctoilet anim reset sitting", "/pgctoilet anim list");
        assertTrue(list.contains("sitting (speed: 0.50x") && list.contains("plunger (speed: 2.50x"), list);
        // The list prints two decimals, so the default plunger speed 1.0050848 shows as 1.01x. The
        // following lines read the number back from the file to check that the reset was also
        // written to disk.
        assertTrue(StandIn.chat("/pgctoilet anim reset", "/pgctoilet anim list").contains("plunger (speed: 1.01x"));
        json = JsonParser.parseString(Files.readString(file)).getAsJsonObject();
        assertEquals(1.0050848, json.getAsJsonObject("plunger").get("speed").getAsDouble(), 1e-6);
    }

    public static void needs() {
        ModConfig cfg = ModConfig.getConfig();
        // Pitch -60 points the view upward, so holding use for 40 ticks eats the held block rather
        // than placing it.
        start(230, "/tp @s 230.5 0 0.5 0 -60", "/give @s pgctoilet:poop_block", "wait 3", "key use down", "wait 40", "key use up");
        // The poop block is food with nutrition 1, neither meat nor raw: 0.25 times (1 + 0.1).
        assertEquals(cfg.bowelIncrement * 0.25 * 1.1, NeedsTracker.getBowelMeter(sp()), 1e-9);
        Game.type("/give @s minecraft:milk_bucket", "wait 2", "key use down", "wait 40", "key use up");
        // Exactly one increment means eating the poop block left the bladder at 0 and the milk
        // counted once.
        assertEquals(cfg.bladderIncrement, NeedsTracker.getBladderMeter(sp()), 1e-9);
        // The reset comes before the effect is given, and before is read after both, so only the
        // 100 ticks of the effect count toward the difference.
        Game.type("/pgctoilet reset", "/effect give @s pgctoilet:diuretic 30 0");
        double before = NeedsTracker.getBladderMeter(sp());
        Game.ticks(100);
        // Amplifier 0 adds 1 every 20 ticks of the effect.
        assertEquals(before + 5, NeedsTracker.getBladderMeter(sp()), 1e-9);
        start(230);
    }

    public static void brewing() {
        String awkward = "/give @s minecraft:potion[potion_contents={potion:\"minecraft:awkward\"}]";
        // The /give order fills hotbar slots 0 to 4 with awkward potion, awkward potion,
        // dandelion, blaze powder and gunpowder. The two potions take separate slots because
        // potions do not stack, and the moves below depend on this order.
        start(250, "/setblock 250 0 0 minecraft:brewing_stand", "/tp @s 250.5 0 2.5 180 0", awkward, awkward, "/give @s minecraft:dandelion",
                "/give @s minecraft:blaze_powder", "/give @s minecraft:gunpowder", "wait 3", "look 250.5 0.5 0.5", "wait 1", "press use", "wait 2");
        // Menu slots: bottles 0-2, ingredient 3, fuel 4; the hotbar is 32-40.
        move(32, 0, 33, 1, 34, 3, 35, 4);
        // A vanilla brew takes 400 ticks, so 410 leaves a small margin.
        Game.ticks(410);
        assertTrue(brewed(0, Items.POTION, ToiletReal.DIURETIC_POTION) && brewed(1, Items.POTION, ToiletReal.DIURETIC_POTION));
        // Hotbar slot 36 still holds the gunpowder, and dropping it into the ingredient slot
        // starts the splash brew.
        move(36, 3);
        Game.ticks(410);
        assertTrue(brewed(0, Items.SPLASH_POTION, ToiletReal.DIURETIC_POTION));
        // Escape closes the brewing menu before start clears the stand.
        Game.type("type escape");
        start(250);
    }

    /**
     * Looking upward at pitch -60 puts no toilet in sight, so the command answers with its hint.
     */
    public static void unclog() {
        start(240, "/tp @s 240.5 0 0.5 0 -60", "wait 3");
        assertTrue(StandIn.chat("/pgctoilet unclog").contains("Look at a toilet first."));
    }

    /**
     * Gives a plunger through the mod's command, aims at a pig two blocks south of the player and
     * attacks once. The pig must end inside the box from z 5 to 20, so the hit moved it roughly
     * two blocks or more away from the player.
     */
    public static void plungerHit() {
        start(400, "/tp @s 400.5 0 0.5 0 0", "/pgctoilet plunger", "/summon minecraft:pig 400.5 0 2.5", "wait 3", "look 400.5 0.45 2.5", "wait 1", "press attack", "wait 20");
        // Pushed away from the player on the server, and the client's copy follows; the hit costs one durability.
        AABB away = new AABB(398, -1, 5, 403, 3, 20);
        assertEquals(1, level().getEntities(null, away, e -> e instanceof Pig).size());
        assertEquals(1, Minecraft.getInstance().level.getEntities(null, away, e -> e instanceof Pig).size());
        assertEquals(1, sp().getMainHandItem().getDamageValue());
        Game.type("/kill @e[type=minecraft:pig]");
        start(400);
    }

    /** A clean start in the area from x to x + 9: survival, needs reset, no items or effects; then the lines. */
    private static void start(int x, String... lines) {
        // The fill covers only x to x + 9, y 0 to 2 and z -3 to 3. The floor at y -1 stays, and a
        // scenario's blocks are cleared only if they lie inside this box.
        Game.type("/gamemode survival", "/pgctoilet reset", "/clear", "/effect clear @s", "/kill @e[type=item]",
                "/fill " + x + " 0 -3 " + (x + 9) + " 2 3 minecraft:air");
        // The scenario's own lines run after the reset, so a command such as /pgctoilet set starts
        // from meters at 0.
        Game.type(lines);
    }

    /** Clicks on the open menu's slots, in pairs (take from, put down at). */
    private static void move(int... slots) {
        // Each number is one click, so an odd count would leave the last item on the cursor. The
        // slots are read from the client's open menu.
        for (int i : slots) {
            var slot = Minecraft.getInstance().player.containerMenu.getSlot(i);
            // slot.x and slot.y are relative to the menu's corner, and the added 8 aims at the
            // middle of the 16-pixel slot.
            Game.type("mouse click " + (125 + 8 + slot.x) + " " + (37 + 8 + slot.y));
        }
    }

    /**
     * Reads the server player's menu, so it sees what the server's brewing stand produced. The
     * is(form) check runs first, so a stack of another item returns false before its potion
     * contents are read.
     */
    private static boolean brewed(int slot, Item form, Holder<Potion> potion) {
        ItemStack stack = sp().containerMenu.getSlot(slot).getItem();
        return stack.is(form) && stack.get(DataComponents.POTION_CONTENTS).is(potion);
    }

    /** The item in the player's inventory and lying on the ground. */
    private static int count(Item item) {
        int n = sp().getInventory().countItem(item);
        // Item entities count by stack size, so one entity holding 2 items adds 2. Entities
        // already marked removed are left out.
        for (Entity e : level().getAllEntities()) if (e instanceof ItemEntity i && !i.isRemoved() && i.getItem().is(item)) n += i.getItem().getCount();
        return n;
    }

    /**
     * Reads the server level rather than the client's copy.
     */
    private static BlockState at(int x, int y, int z) { return level().getBlockState(new BlockPos(x, y, z)); }

    private static net.minecraft.server.level.ServerLevel level() { return sp().serverLevel(); }

    /**
     * Finds the server's player by the client player's UUID. This works only in single-player,
     * where getSingleplayerServer is set.
     */
    private static ServerPlayer sp() {
        Minecraft mc = Minecraft.getInstance();
        return mc.getSingleplayerServer().getPlayerList().getPlayer(mc.player.getUUID());
    }
}
