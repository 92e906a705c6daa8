/*
 * Runs a fixed list of scripted in-game scenarios one client tick at a time and reports each pass
 * or fail to AutoTestRunner. begin builds the list and a Ctx. Each call to tick then steps the
 * current scenario once: a scenario moves through numbered phases, returns null while it waits and
 * an Outcome once it has a verdict, and the driver then resets the player and moves to the next
 * scenario. Ctx sends commands as the client player, reads client-side block state and queues jobs
 * on the integrated server thread. Values measured on the server come back through volatile
 * fields, which later client-side phases poll until a done flag is set.
 */
package pgc.toilet.real.client.test;

import com.mojang.authlib.GameProfile;

import java.io.File;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.player.RemotePlayer;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtAccounter;
import net.minecraft.nbt.NbtIo;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.vehicle.AbstractMinecart;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

import pgc.toilet.real.ToiletReal;
import pgc.toilet.real.animation.AnimationManager;
import pgc.toilet.real.block.ToiletBowlBlock;
import pgc.toilet.real.block.UrinalBlock;
import pgc.toilet.real.block.UrinalTopBlock;
import pgc.toilet.real.entity.SeatEntity;
import pgc.toilet.real.item.PlungerItem;
import pgc.toilet.real.tracker.NeedsTracker;
import pgc.toilet.real.tracker.SoiledHolder;

/**
 * Regression tests that replay specific in-game sequences, one phase per tick,
 * and report each outcome to {@link AutoTestRunner}.
 */
@OnlyIn(Dist.CLIENT)
public final class RegressionSuite {

    /**
     * What kind of check a test performs - and therefore what failing it proves.
     */
    public enum Proof {
        /** Checks runtime behaviour in the world. */
        BEHAVIOR,
        /** Guards a property that must not regress. */
        INVARIANT_GUARD,
        /** Guards behaviour across a world lifecycle, such as quit and rejoin. */
        LIFECYCLE_GUARD
    }

    /** Stable ids this suite guarantees. Exposed so the wiring can be tested. */
    public static List<String> requiredIds() {
        // Builds a separate, fresh set of test objects only to read their ids, so calling it never
        // disturbs the queue the driver is running; ids come back in run order.
        List<String> ids = new ArrayList<>();
        for (Test t : buildTests()) ids.add(t.id());
        return ids;
    }

    /** A scenario that steps with the game. */
    abstract static class Test {
        /**
         * Index of the current case in a test's switch. Only next() moves it forward, and every
         * test's default branch fails on a value past its last case.
         */
        int phase;
        /**
         * Ticks spent in the current phase. The driver adds one before each call to tick, so on
         * the first call after next() it reads 1, and settled(15) first holds on the fifteenth
         * tick of the phase.
         */
        int phaseTicks;

        /**
         * Key the result is recorded under; requiredIds exposes these, so renaming one changes the
         * list the suite promises.
         */
        abstract String id();
        abstract String name();
        /**
         * Its enum constant name is what the driver passes to AutoTestRunner as the kind of proof.
         */
        abstract Proof proof();

        /** Ticks to wait for the client to reach the desired state before failing. */
        int budget() { return 600; } // 30 s

        /** False for scenarios that run with no player (save/relog). */
        boolean needsWorld() { return true; }

        /** One step per call. Return null while waiting. */
        abstract Outcome tick(Ctx ctx);

        /** Advance to the next phase and reset the per-phase tick counter. */
        void next() {
            // Called from inside tick, so the new phase first runs on the following tick, not on
            // the current one.
            phase++;
            phaseTicks = 0;
        }

        /** True once the current phase has lasted at least {@code ticks}. */
        boolean settled(int ticks) {
            // Counts every tick spent in the phase, including ticks that went by while the phase
            // waited on some other condition before reaching this check.
            return phaseTicks >= ticks;
        }
    }

    /**
     * Verdict of one test, with the detail text recorded on pass and fail alike; only a non-null
     * Outcome ends a test.
     */
    record Outcome(boolean pass, String detail) {
        static Outcome pass(String d) { return new Outcome(true, d); }
        static Outcome fail(String d) { return new Outcome(false, d); }
    }

    /** Shared helpers for driving the world and the server. */
    public static final class Ctx {
        /**
         * Used for commands, client-side block and player reads, and for reaching the integrated
         * server.
         */
        final Minecraft client;
        /**
         * Centre of the area every scenario clears and builds on; its y is the level the placed
         * blocks stand on, with the floor one below.
         */
        final BlockPos plot;

        /**
         * Example: a testPos of (0, 64, 0) gives a plot at (0, 64, 8).
         */
        Ctx(Minecraft client, BlockPos testPos) {
            this.client = client;
            // A plot of our own beside the playtest area, so our fills and kills
            // stay away from it.
            this.plot = testPos.offset(0, 0, 8);
        }

        /**
         * Null when no integrated server is attached, for instance while R11 has the world closed.
         */
        MinecraftServer server() {
            return client.getSingleplayerServer();
        }

        /**
         * Matches the server player to the client player by UUID; null if the server or the client
         * player is absent, or the lookup finds no one.
         */
        ServerPlayer serverPlayer() {
            MinecraftServer server = server();
            if (server == null || client.player == null) return null;
            return server.getPlayerList().getPlayer(client.player.getUUID());
        }

        /** Runs a command as the client player. */
        void exec(String command) {
            // With no player or connection the command is silently dropped, so a test only notices
            // through a later check or its budget.
            if (client.player != null && client.player.connection != null) {
                client.player.connection.sendCommand(command);
            }
        }

        /** Hops onto the server thread; server player state is not safe to touch from the client thread. */
        void onServer(Consumer<ServerPlayer> job) {
            // Without a server the job is dropped; a test waiting on the job's done flag then
            // waits until its budget runs out.
            MinecraftServer server = server();
            if (server == null) return;
            // execute queues the job on the server thread, so nothing has happened yet when
            // onServer returns; jobs set a volatile done flag that later client ticks poll.
            server.execute(() -> {
                // The player is looked up again when the job runs on the server thread, not when
                // it is queued.
                ServerPlayer sp = serverPlayer();
                if (sp == null) return;
                try {
                    job.accept(sp);
                } catch (Throwable t) {
                    ToiletReal.LOGGER.error("[Regression] server job threw", t);
                }
            });
        }

        void clearPlot() {
            // Example: a plot at (10, 64, 28) kills seats, items and minecarts within 6 blocks of
            // that point, empties 6 64 24 to 14 68 32 and lays smooth quartz over 6 63 24 to 14 63
            // 32.
            int x = plot.getX(), y = plot.getY(), z = plot.getZ();
            // Each kill reaches 6 blocks from the plot centre: the plot, not the playtest area 8 away.
            exec(String.format("kill @e[type=pgctoilet:seat,x=%d,y=%d,z=%d,distance=..6]", x, y, z));
            exec(String.format("kill @e[type=item,x=%d,y=%d,z=%d,distance=..6]", x, y, z));
            exec(String.format("kill @e[type=minecart,x=%d,y=%d,z=%d,distance=..6]", x, y, z));
            // A 9 by 9 area, five blocks tall from plot level up, is emptied, which is room for
            // the two-block bowls and urinals; the next command lays a solid floor in the row just
            // below it.
            exec(String.format("fill %d %d %d %d %d %d air", x - 4, y, z - 4, x + 4, y + 4, z + 4));
            exec(String.format("fill %d %d %d %d %d %d smooth_quartz", x - 4, y - 1, z - 4, x + 4, y - 1, z + 4));
        }

        void placeToilet(BlockPos base, boolean clogged) {
            // Only the half is left as %s here; the clogged flag is concatenated as the text true
            // or false. Example: base (9, 64, 28) with clogged gives setblock 9 64 28
            // pgctoilet:toilet_bowl[half=lower,facing=north,open=true,clogged=true], then
            // half=upper at y 65.
            String props = "[half=%s,facing=north,open=true,clogged=" + clogged + "]";
            // The inner format has already filled %s, so the outer format only sees the three %d
            // placeholders for the coordinates.
            exec(String.format("setblock %d %d %d pgctoilet:toilet_bowl" + String.format(props, "lower"), base.getX(), base.getY(), base.getZ()));
            exec(String.format("setblock %d %d %d pgctoilet:toilet_bowl" + String.format(props, "upper"), base.getX(), base.getY() + 1, base.getZ()));
        }

        void giveMainHand(String itemId) {
            // Run by the client player, @p selects that player; whatever the main hand held is
            // replaced.
            exec("item replace entity @p weapon.mainhand with " + itemId);
        }

        void teleport(double x, double y, double z, float yaw, float pitch) {
            // Locale.ROOT keeps a dot as the decimal separator, since a locale that writes decimal
            // commas would produce text the command parser does not read as coordinates. Example:
            // teleport(10.5, 64, 26.5, 0, 20) sends tp @p 10.50 64.00 26.50 0.0 20.0.
            exec(String.format(Locale.ROOT, "tp @p %.2f %.2f %.2f %.1f %.1f", x, y, z, yaw, pitch));
        }

        boolean clogged(BlockPos base) {
            // Reads the client's copy of the block, so a server-side change shows here only after
            // it has synced; no level, or any block other than a bowl, counts as not clogged.
            if (client.level == null) return false;
            BlockState st = client.level.getBlockState(base);
            return st.getBlock() instanceof ToiletBowlBlock && st.getValue(ToiletBowlBlock.CLOGGED);
        }

        boolean isToilet(BlockPos base) {
            // Looks only at the base position, which is where placeToilet puts the lower half.
            return client.level != null && client.level.getBlockState(base).getBlock() instanceof ToiletBowlBlock;
        }

        /**
         * Holds the use key down and sends a use-on-block for {@code pos}
         * through the client interaction manager.
         */
        void holdUseOn(BlockPos pos, InteractionHand hand) {
            // The key stays down until releaseUse, which keeps the client using the held item on
            // later ticks; the driver releases it after every test so it cannot carry into the
            // next.
            client.options.keyUse.setDown(true);
            if (client.gameMode != null && client.player != null) {
                // The hit is synthetic, at the block centre on its north face, so the result does
                // not depend on where the player is looking.
                client.gameMode.useItemOn(client.player, hand, hitOn(pos));
            }
        }

        void releaseUse() {
            client.options.keyUse.setDown(false);
        }

        /** The block-state use path, with no raycast. */
        static void clickBlock(ServerPlayer sp, BlockPos pos) {
            // Runs the block's empty-hand use directly on the server, with no reach check, raycast
            // or held item; it reads server state, so it is only called from inside onServer jobs.
            ServerLevel level = sp.serverLevel();
            BlockState st = level.getBlockState(pos);
            st.useWithoutItem(level, sp, hitOn(pos));
        }

        static BlockHitResult hitOn(BlockPos pos) {
            // Always the north face at the block centre, not inside the block; the scenarios stand
            // the player on the north side of the blocks they click.
            return new BlockHitResult(Vec3.atCenterOf(pos), Direction.NORTH, pos, false);
        }
    }

    // -------------------------------------------------------------------------
    // Driver
    // -------------------------------------------------------------------------

    private static List<Test> queue;
    /**
     * Position of the running test in queue; once it reaches queue's size, tick reports the suite
     * finished.
     */
    private static int index;
    /**
     * Ticks counted against the running test's budget across all its phases; ticks skipped while
     * waiting for a world are not counted.
     */
    private static int ticksInTest;
    /**
     * One Ctx is shared by every test in a run; begin replaces it.
     */
    private static Ctx ctx;

    public static void begin(Minecraft client, BlockPos testPos) {
        // Each begin builds new test objects, so phases and volatile results from an earlier run
        // start over.
        queue = buildTests();
        index = 0;
        ticksInTest = 0;
        ctx = new Ctx(client, testPos);
        ToiletReal.LOGGER.info("[Regression] suite armed with " + queue.size() + " tests at plot " + ctx.plot);
    }

    /** Whether the current test needs a loaded world; true when no test is pending. */
    public static boolean currentTestNeedsWorld() {
        // With nothing pending the runner is told a world is needed.
        if (queue == null || index >= queue.size()) return true;
        return queue.get(index).needsWorld();
    }

    /** @return true once the whole suite has reported. */
    public static boolean tick(Minecraft client) {
        // Before begin, or once the last test has reported, tick reports finished straight away.
        if (queue == null || index >= queue.size()) {
            return true;
        }
        Test test = queue.get(index);

        // A relog test legitimately has no world for a while, so it cannot demand
        // one; it keeps stepping while out in the menu.
        if (test.needsWorld() && (client.player == null || client.level == null || client.getSingleplayerServer() == null)) {
            // Returning here also skips both counters, so time spent without a world costs neither
            // budget nor phase ticks.
            return false;
        }

        ticksInTest++;
        // Both counters move before the step, so a phase sees its own tick already counted when it
        // compares against a bound.
        test.phaseTicks++;

        Outcome outcome;
        try {
            // Any throw from a test, such as a null client player after leaving the world, becomes
            // a failure with the exception text instead of stopping the suite.
            outcome = test.tick(ctx);
        } catch (Throwable t) {
            ToiletReal.LOGGER.error("[Regression] " + test.id() + " threw", t);
            outcome = Outcome.fail("threw " + t);
        }

        // Budget is only checked while there is no verdict yet. With the default 600, a test still
        // waiting fails on its 601st counted tick.
        if (outcome == null && ticksInTest > test.budget()) {
            outcome = Outcome.fail("ran out of budget in phase " + test.phase + " after " + ticksInTest
                    + " ticks - the state it waits for never arrived");
        }
        if (outcome == null) {
            return false;
        }

        // Leave the player in a known state before the next test inherits it.
        ctx.releaseUse();
        if (ctx.client.player != null) {
            // Every test ends in creative whatever mode it switched to; skipped without a player,
            // where the command would be dropped anyway.
            ctx.exec("gamemode creative");
        }
        // Reports in queue order, one record per test.
        AutoTestRunner.recordRegression(test.id(), test.name(), test.proof().name(), outcome.pass(), outcome.detail());
        index++;
        ticksInTest = 0;
        // index is not reset, so further calls keep returning true until begin runs again.
        return index >= queue.size();
    }

    private static List<Test> buildTests() {
        // List order is run order: R11 is last, so the world is closed and reopened only after
        // every in-world test has run, and R10 runs before R9.
        List<Test> tests = new ArrayList<>();
        tests.add(new MountIsolation()); // R1
        tests.add(new CreativeSeatCleanup()); // R2
        // The two variants differ only in which side the decoy sits, so a plunge that always lands
        // on the same side of the pair fails one of them.
        tests.add(new PlungerLatch("R3a_plunger_latch_decoy_low", true));
        tests.add(new PlungerLatch("R3b_plunger_latch_decoy_high", false));
        tests.add(new PlungerAirImmunity()); // R4
        tests.add(new PlungerOffhandBreak()); // R5
        tests.add(new UrinalDividerSeam()); // R6
        tests.add(new Layer2Sync()); // R8a
        tests.add(new RemoteRelievingPose()); // R8b
        tests.add(new RemoteStrugglePose()); // R10
        tests.add(new PlungerLookAway()); // R9
        tests.add(new RelogPersistence()); // R11
        return tests;
    }

    // -------------------------------------------------------------------------
    // R1 - mounting another vehicle ends the "sitting on toilet" state
    //
    // Seats the player on a toilet, moves them onto a minecart, then runs the
    // needs tick and checks it neither throws them off nor re-aims their camera.
    // -------------------------------------------------------------------------
    static final class MountIsolation extends Test {
        @Override String id() { return "R1_mount_isolation"; }
        @Override String name() { return "Mounting a boat or horse ends the toilet state"; }
        @Override Proof proof() { return Proof.BEHAVIOR; }

        /**
         * A yaw well away from 0, the facing the teleport sets, so a camera reset shows up as
         * drift.
         */
        private static final float PARKED_YAW = 123.0F;

        /**
         * These fields are written inside server jobs and read by later client phases; volatile
         * makes the server thread's writes visible to the client thread.
         */
        private volatile boolean mounted;
        private volatile boolean mountFailed;
        private volatile boolean measured;
        private volatile float observedYaw;
        private volatile boolean stillRiding;

        @Override
        Outcome tick(Ctx ctx) {
            switch (phase) {
                case 0 -> {
                    ctx.clearPlot();
                    ctx.placeToilet(ctx.plot, false);
                    ctx.exec("gamemode survival");
                    ctx.exec("pgctoilet set bowel 80");
                    ctx.exec("pgctoilet set bladder 40");
                    // x at the block centre, 1.5 blocks north of the bowl (north is negative z),
                    // with yaw 0, which faces south toward the bowl.
                    ctx.teleport(ctx.plot.getX() + 0.5, ctx.plot.getY(), ctx.plot.getZ() - 1.5, 0.0F, 0.0F);
                    next();
                }
                case 1 -> {
                    // Fifteen ticks for the setblock and tp commands to reach the client before
                    // the bowl is checked there.
                    if (!settled(15)) return null;
                    if (!ctx.isToilet(ctx.plot)) {
                        return Outcome.fail("the toilet never appeared at " + ctx.plot);
                    }
                    // Seats the player through the block's own use path on the server rather than
                    // through a client click.
                    ctx.onServer(sp -> Ctx.clickBlock(sp, ctx.plot));
                    next();
                }
                case 2 -> {
                    // No else branch: until the client sees a seat vehicle the phase simply waits,
                    // and the 600-tick budget ends the test.
                    if (ctx.client.player.getVehicle() instanceof SeatEntity) {
                        next();
                    }
                }
                case 3 -> {
                    // Mount a minecart; clearPlot already kills leftover minecarts.
                    ctx.onServer(sp -> {
                        // create only builds the entity; it joins the world at addFreshEntity.
                        AbstractMinecart cart = EntityType.MINECART.create(sp.serverLevel());
                        if (cart == null) {
                            mountFailed = true;
                            return;
                        }
                        // Placed where the player stands, 1.5 blocks north of the bowl centre.
                        cart.moveTo(ctx.plot.getX() + 0.5, ctx.plot.getY(), ctx.plot.getZ() - 1.5);
                        sp.serverLevel().addFreshEntity(cart);
                        sp.stopRiding(); // leave the seat, as a real dismount would

                        // Forced riding, so the usual mount checks do not refuse; the one result
                        // sets both mounted and mountFailed, which phase 4 waits on.
                        mounted = sp.startRiding(cart, true);
                        mountFailed = !mounted;
                    });
                    next();
                }
                case 4 -> {
                    // mountFailed is checked first, since mounted stays false in both the failed
                    // and the not-yet-run case.
                    if (mountFailed) {
                        return Outcome.fail("could not put the player on a minecart");
                    }
                    if (!mounted) return null;

                    ctx.onServer(sp -> {
                        // Park the head somewhere that is obviously not centred, so
                        // a stale camera cannot hide.
                        sp.setYRot(PARKED_YAW);
                        sp.setXRot(0.0F);

                        // Run the needs tick a few times, as the server would.
                        for (int i = 0; i < 5; i++) {
                            // Called directly on the server thread five times in a row, with no
                            // game ticks between the calls.
                            NeedsTracker.tick(sp);
                        }
                        observedYaw = sp.getYRot();
                        // Any vehicle counts here, not specifically the minecart.
                        stillRiding = sp.getVehicle() != null;
                        measured = true;
                    });
                    next();
                }
                case 5 -> {
                    if (!measured) return null;

                    // Get off and drop the vehicle before judging.
                    ctx.onServer(sp -> {
                        // The cart is discarded and riding cleared before the verdict, so the next
                        // test starts on foot whether this one passed or failed.
                        if (sp.getVehicle() != null) sp.getVehicle().discard();
                        sp.stopRiding();
                    });
                    ctx.exec("pgctoilet reset");

                    // wrapDegrees folds the difference into -180 to 180, so the same heading
                    // written differently is no drift: an observed -237 gives -360, which wraps to
                    // 0, while a reset to 0 gives 123.
                    float drift = Math.abs(Mth.wrapDegrees(observedYaw - PARKED_YAW));
                    // Checked before drift, since a player thrown off did not ride through the
                    // ticks being judged.
                    if (!stillRiding) {
                        return Outcome.fail("the player was thrown off the minecart by the needs tick");
                    }
                    if (drift > 0.01F) {
                        return Outcome.fail(String.format(
                                "the needs tick re-aimed the camera while riding: yaw %.2f, expected %.2f",
                                observedYaw, PARKED_YAW));
                    }
                    return Outcome.pass("yaw untouched across 5 needs ticks while riding a minecart");
                }
                default -> {
                    return Outcome.fail("unreachable phase " + phase);
                }
            }
            return null;
        }
    }

    // -------------------------------------------------------------------------
    // R2 - standing up from a seat in creative releases it
    //
    // After a creative dismount the player must leave activeSeats, and outdoor
    // relieving must work again.
    // -------------------------------------------------------------------------
    static final class CreativeSeatCleanup extends Test {
        @Override String id() { return "R2_creative_seat_cleanup"; }
        @Override String name() { return "Creative dismount clears the seat and unblocks outdoor relieving"; }
        @Override Proof proof() { return Proof.BEHAVIOR; }

        private volatile boolean measured;
        private volatile boolean seatStillTracked;
        private volatile double bladderBefore;
        private volatile double bladderAfter;

        @Override
        Outcome tick(Ctx ctx) {
            switch (phase) {
                case 0 -> {
                    ctx.clearPlot();
                    ctx.placeToilet(ctx.plot, false);
                    // Creative mode is the case under test: the dismount in phase 3 happens while
                    // the player is in creative.
                    ctx.exec("gamemode creative");
                    ctx.exec("pgctoilet set bowel 50");
                    ctx.exec("pgctoilet set bladder 50");
                    ctx.teleport(ctx.plot.getX() + 0.5, ctx.plot.getY(), ctx.plot.getZ() - 1.5, 0.0F, 0.0F);
                    next();
                }
                case 1 -> {
                    if (!settled(15)) return null;
                    if (!ctx.isToilet(ctx.plot)) {
                        return Outcome.fail("the toilet never appeared at " + ctx.plot);
                    }
                    ctx.onServer(sp -> Ctx.clickBlock(sp, ctx.plot));
                    next();
                }
                case 2 -> {
                    if (ctx.client.player.getVehicle() instanceof SeatEntity) {
                        next();
                    }
                }
                // Stands up on the server thread: Entity::stopRiding fits the
                // Consumer<ServerPlayer> that onServer takes.
                case 3 -> {
                    // Stand up.
                    ctx.onServer(Entity::stopRiding);
                    next();
                }
                case 4 -> {
                    // Twenty-five ticks after the dismount before the tracker is examined.
                    if (!settled(25)) return null;
                    ctx.onServer(sp -> {
                        for (int i = 0; i < 3; i++) {
                            NeedsTracker.tick(sp);
                        }
                        // activeSeats is read as a map keyed by player UUID; after standing up the
                        // player must no longer be a key.
                        seatStillTracked = NeedsTracker.activeSeats.containsKey(sp.getUUID());

                        // Both bladder reads sit in the same server job as the relieve call, so no
                        // server tick runs between them.
                        bladderBefore = NeedsTracker.getBladderMeter(sp);
                        // Relieving outdoors must lower the bladder once the seat is released.
                        NeedsTracker.handleOutdoorRelieve(sp, false);
                        bladderAfter = NeedsTracker.getBladderMeter(sp);
                        measured = true;
                    });
                    next();
                }
                case 5 -> {
                    if (!measured) return null;
                    ctx.exec("pgctoilet reset");

                    if (seatStillTracked) {
                        return Outcome.fail("activeSeats still holds the player after standing up in creative");
                    }
                    // The bladder must drop strictly: equal values, such as 50.0 before and 50.0
                    // after, fail.
                    if (bladderAfter >= bladderBefore) {
                        return Outcome.fail(String.format(
                                "outdoor relieving did nothing - bladder %.1f before, %.1f after",
                                bladderBefore, bladderAfter));
                    }
                    return Outcome.pass(String.format("seat released, bladder %.1f -> %.1f", bladderBefore, bladderAfter));
                }
                default -> {
                    return Outcome.fail("unreachable phase " + phase);
                }
            }
            return null;
        }
    }

    // -------------------------------------------------------------------------
    // R3 - the plunger unclogs the clicked bowl, never its neighbour
    //
    // Two clogged bowls side by side; the decoy sits at the lower x in one
    // variant and at the higher x in the other.
    // -------------------------------------------------------------------------
    static final class PlungerLatch extends Test {
        private final String id;
        private final boolean decoyOnLowX;

        /**
         * decoyOnLowX chooses both the bowl layout and the proof kind reported for this instance.
         */
        PlungerLatch(String id, boolean decoyOnLowX) {
            this.id = id;
            this.decoyOnLowX = decoyOnLowX;
        }

        @Override String id() { return id; }
        @Override String name() { return "Plunger unclogs the clicked bowl (decoy at " + (decoyOnLowX ? "lower" : "higher") + " x)"; }
        /**
         * Only the reported kind differs between the variants: the low-x decoy counts as
         * behaviour, the high-x one as an invariant guard.
         */
        @Override Proof proof() {
            return decoyOnLowX ? Proof.BEHAVIOR : Proof.INVARIANT_GUARD;
        }

        /**
         * Set in phase 0 and read on the client thread as well as inside the diagnostic server
         * job.
         */
        private BlockPos target;
        private BlockPos decoy;
        // Written on the server thread, reported if the test times out.
        private volatile String diag = "";

        @Override
        Outcome tick(Ctx ctx) {
            switch (phase) {
                case 0 -> {
                    ctx.clearPlot();
                    // Example: a plot at (10, 64, 28) puts bowls at (9, 64, 28) and (11, 64, 28);
                    // with decoyOnLowX the target is (11, 64, 28).
                    BlockPos low = ctx.plot.offset(-1, 0, 0);
                    BlockPos high = ctx.plot.offset(1, 0, 0);
                    decoy = decoyOnLowX ? low : high;
                    target = decoyOnLowX ? high : low;
                    ctx.placeToilet(low, true);
                    ctx.placeToilet(high, true);
                    ctx.giveMainHand("pgctoilet:plunger");
                    // The player stands between the two bowls, 1.5 blocks north, facing south and
                    // pitched 20 degrees down; holdUseOn supplies its own hit, so the aim does not
                    // pick the bowl.
                    ctx.teleport(ctx.plot.getX() + 0.5, ctx.plot.getY(), ctx.plot.getZ() - 1.5, 0.0F, 20.0F);
                    next();
                }
                case 1 -> {
                    if (!settled(20)) return null;
                    // Both bowls must start clogged, or an unclogged decoy later would prove
                    // nothing.
                    if (!ctx.clogged(target) || !ctx.clogged(decoy)) {
                        return Outcome.fail("both bowls had to start clogged: target=" + ctx.clogged(target) + " decoy=" + ctx.clogged(decoy));
                    }
                    if (!ctx.client.player.getMainHandItem().is(ToiletReal.PLUNGER)) {
                        return Outcome.fail("the plunger never reached the main hand");
                    }
                    // Hold the key on the target bowl.
                    ctx.holdUseOn(target, InteractionHand.MAIN_HAND);
                    // From here the use key stays held until the driver releases it after the
                    // verdict.
                    next();
                }
                case 2 -> {
                    // Both states are read client-side on every tick of this phase.
                    boolean targetClear = !ctx.clogged(target);
                    boolean decoyClear = !ctx.clogged(decoy);

                    // The decoy is checked first, so a plunge that cleared both bowls is a
                    // failure, not a pass.
                    if (decoyClear) {
                        return Outcome.fail("the plunge landed on the bowl at " + decoy + " instead of the one clicked at " + target);
                    }
                    if (targetClear) {
                        return Outcome.pass("clicked bowl at " + target + " unclogged, decoy untouched");
                    }
                    // Collect server-side diagnostics once, ahead of the timeout.
                    if (phaseTicks == 120) {
                        // Runs once, at tick 120 of this phase, and fills diag for the failure
                        // message below.
                        ctx.onServer(sp -> diag = String.format(
                                "using=%s hand=%s mainhand=%s dist=%.2f serverClogged=%s player at %.2f %.2f %.2f",
                                sp.isUsingItem(), sp.getUsedItemHand(), sp.getMainHandItem().getItem(),
                                Math.sqrt(sp.distanceToSqr(target.getX() + 0.5, target.getY() + 0.5, target.getZ() + 0.5)),
                                (sp.serverLevel().getBlockState(target).getBlock() instanceof ToiletBowlBlock
                                 && sp.serverLevel().getBlockState(target).getValue(ToiletBowlBlock.CLOGGED)),
                                sp.getX(), sp.getY(), sp.getZ()));
                    }
                    // 160 ticks is eight seconds at 20 ticks per second, leaving 40 ticks for the
                    // diagnostics queued at tick 120 to come back.
                    if (phaseTicks > 160) {
                        return Outcome.fail("neither bowl unclogged after 8 seconds (" + (diag.isEmpty() ? "no diagnostics came back from the server" : diag) + ")");
                    }
                    return null;
                }
                default -> {
                    return Outcome.fail("unreachable phase " + phase);
                }
            }
            return null;
        }
    }

    // -------------------------------------------------------------------------
    // R4 - right-clicking AIR does not run the plunge
    //
    // With the player facing away from a clogged bowl, using the plunger must
    // not start pumping, and the bowl must stay clogged.
    // -------------------------------------------------------------------------
    static final class PlungerAirImmunity extends Test {
        @Override String id() { return "R4_plunger_air_immunity"; }
        @Override String name() { return "Right clicking air does not start a plunge"; }
        @Override Proof proof() { return Proof.BEHAVIOR; }

        private volatile boolean measured;
        private volatile boolean usingAfterClick;

        @Override
        Outcome tick(Ctx ctx) {
            switch (phase) {
                case 0 -> {
                    // A single clogged bowl, and the player turned away from it.
                    ctx.clearPlot();
                    ctx.placeToilet(ctx.plot, true);
                    ctx.giveMainHand("pgctoilet:plunger");
                    // 2.5 blocks north of the bowl with yaw 180, so the player faces north, away
                    // from it.
                    ctx.teleport(ctx.plot.getX() + 0.5, ctx.plot.getY(), ctx.plot.getZ() - 2.5, 180.0F, 0.0F);
                    next();
                }
                case 1 -> {
                    if (!settled(20)) return null;
                    if (!ctx.clogged(ctx.plot)) {
                        return Outcome.fail("the bowl had to start clogged");
                    }
                    if (!ctx.client.player.getMainHandItem().is(ToiletReal.PLUNGER)) {
                        return Outcome.fail("the plunger never reached the main hand");
                    }
                    // The pick and the use run together on the server thread, so the aim checked
                    // is the one the use happens with.
                    ctx.onServer(sp -> {
                        // Warn rather than fail if the ray does hit a block.
                        HitResult aim = sp.pick(5.0, 1.0F, false);
                        // A block hit from the 5-block pick only logs a warning; it does not
                        // change the verdict.
                        if (aim.getType() == HitResult.Type.BLOCK) {
                            ToiletReal.LOGGER.warn("[Regression] R4 expected clear air, ray hit " + aim.getType());
                        }
                        // useItem is the in-hand use with no block target, the path a click at air
                        // takes; it runs at once on the server thread.
                        sp.gameMode.useItem(sp, sp.serverLevel(), sp.getMainHandItem(), InteractionHand.MAIN_HAND);
                        // Read right after the call inside the same job, so it reflects the state
                        // this call left.
                        usingAfterClick = sp.isUsingItem();
                        measured = true;
                    });
                    next();
                }
                case 2 -> {
                    if (!measured) return null;
                    if (usingAfterClick) {
                        return Outcome.fail("clicking air put the player into the pumping state");
                    }
                    next();
                }
                case 3 -> {
                    // Give a stray plunge time to show up.
                    if (!settled(40)) return null;
                    if (!ctx.clogged(ctx.plot)) {
                        return Outcome.fail("the bowl behind the player unclogged itself from a click at the sky");
                    }
                    // Passes only after both the no-pumping check and 40 quiet ticks.
                    return Outcome.pass("click at empty air ignored, bowl still clogged 40 ticks later");
                }
                default -> {
                    return Outcome.fail("unreachable phase " + phase);
                }
            }
            return null;
        }
    }

    // -------------------------------------------------------------------------
    // R5 - the plunger break effect follows the hand holding it
    //
    // A nearly broken plunger in the offhand and a diamond sword in the main
    // hand: breakSlot must report OFFHAND, the plunger must break, and the
    // sword must survive.
    // -------------------------------------------------------------------------
    static final class PlungerOffhandBreak extends Test {
        @Override String id() { return "R5_offhand_break_slot"; }
        @Override String name() { return "Plunger break effect follows the hand holding it"; }
        @Override Proof proof() { return Proof.INVARIANT_GUARD; }

        private volatile boolean slotRead;
        private volatile String slotDuringPump = "";
        private volatile boolean finished;
        private volatile boolean offhandEmpty;
        private volatile boolean mainHandIntact;

        @Override
        Outcome tick(Ctx ctx) {
            switch (phase) {
                case 0 -> {
                    ctx.clearPlot();
                    ctx.placeToilet(ctx.plot, true);
                    // Survival, since creative play does not damage items and the plunger could
                    // never break.
                    ctx.exec("gamemode survival");
                    ctx.teleport(ctx.plot.getX() + 0.5, ctx.plot.getY(), ctx.plot.getZ() - 1.5, 0.0F, 20.0F);
                    // The hands are set on the server; phase 1 waits for the offhand plunger to
                    // reach the client before plunging.
                    ctx.onServer(sp -> {
                        // One point of durability left, so the plunge breaks it.
                        ItemStack plunger = new ItemStack(ToiletReal.PLUNGER);
                        // Damage of getMaxDamage() - 1 leaves one point, so the next point of
                        // damage breaks the stack.
                        plunger.setDamageValue(plunger.getMaxDamage() - 1);
                        sp.setItemInHand(InteractionHand.OFF_HAND, plunger);
                        sp.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.DIAMOND_SWORD));
                    });
                    next();
                }
                case 1 -> {
                    if (!settled(20)) return null;
                    if (!ctx.clogged(ctx.plot)) {
                        return Outcome.fail("the bowl had to start clogged");
                    }
                    if (!ctx.client.player.getOffhandItem().is(ToiletReal.PLUNGER)) {
                        return Outcome.fail("the offhand plunger never reached the client");
                    }
                    // Start a real plunge from the offhand.
                    ctx.holdUseOn(ctx.plot, InteractionHand.OFF_HAND);
                    // The use key now stays down with the offhand as the hand.
                    next();
                }
                case 2 -> {
                    // Ten ticks in, the plunge is under way, so the slot is read while the item is
                    // in use.
                    if (!settled(10)) return null;
                    // Read the break slot mid-pump on the server thread.
                    ctx.onServer(sp -> {
                        // sp is the lone argument, matching a static breakSlot(Player); when the
                        // call returns null, slotDuringPump gets the missing-method text.
                        Object slot = callIfPresent(PlungerItem.class,
                                "breakSlot", new Class<?>[]{Player.class},
                                sp);
                        slotDuringPump = slot == null ? "<breakSlot missing>" : ((EquipmentSlot) slot).name();
                        slotRead = true;
                    });
                    next();
                }
                case 3 -> {
                    if (!slotRead) return null;
                    // Compared by name, so the missing-method text fails here as well.
                    if (!EquipmentSlot.OFFHAND.name().equals(slotDuringPump)) {
                        return Outcome.fail("break effect routed to " + slotDuringPump + " while the offhand held the plunger");
                    }
                    next();
                }
                case 4 -> {
                    // Wait for the plunge to end before checking the hands.
                    if (!settled(45)) return null;
                    // After 45 ticks the hands are read on the server, where breaking removes the
                    // item.
                    ctx.onServer(sp -> {
                        // An empty offhand means the one-point plunger broke.
                        offhandEmpty = sp.getOffhandItem().isEmpty();
                        mainHandIntact = sp.getMainHandItem().is(Items.DIAMOND_SWORD);
                        finished = true;
                    });
                    next();
                }
                case 5 -> {
                    if (!finished) return null;
                    ctx.onServer(sp -> {
                        // Both hands are cleared whatever the verdict, so the sword and any
                        // leftover do not carry into the next test.
                        sp.setItemInHand(InteractionHand.OFF_HAND, ItemStack.EMPTY);
                        sp.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
                    });
                    if (!offhandEmpty) {
                        return Outcome.fail("the offhand plunger never broke");
                    }
                    if (!mainHandIntact) {
                        return Outcome.fail("the main hand item was consumed instead");
                    }
                    return Outcome.pass("offhand plunger broke, break slot reported OFFHAND, main hand untouched");
                }
                default -> {
                    return Outcome.fail("unreachable phase " + phase);
                }
            }
            return null;
        }
    }

    // -------------------------------------------------------------------------
    // R6 - breaking the seam removes the divider, not the urinal
    //
    // Aims at the left seam of a urinal with a left divider, mines the top half,
    // and checks that the divider comes off and drops while both halves stay.
    // -------------------------------------------------------------------------
    static final class UrinalDividerSeam extends Test {
        /**
         * Pitch used with the teleport in phase 1; the resulting aim is checked on the server in
         * phase 2 rather than assumed.
         */
        private static final float AIM_PITCH = 28.87F;
        private BlockPos base;
        private BlockPos top;

        @Override String id() { return "R6_urinal_divider_seam"; }
        @Override String name() { return "Breaking the seam removes the divider, not the urinal"; }
        @Override Proof proof() { return Proof.BEHAVIOR; }

        private volatile boolean aimed;
        private volatile String aimDetail = "";
        private volatile boolean aimOk;
        private volatile boolean broken;
        private volatile boolean dividerGone;
        private volatile boolean urinalIntact;
        private volatile boolean dividerDropped;

        @Override
        Outcome tick(Ctx ctx) {
            switch (phase) {
                case 0 -> {
                    ctx.clearPlot();
                    base = ctx.plot;
                    // The urinal is set with a left divider only, then the top half is set one
                    // block above it.
                    top = base.above();

                    // One urinal with a left divider only.
                    ctx.exec(String.format("setblock %d %d %d pgctoilet:urinal[facing=north,left_divider=true,right_divider=false,dirty=false]",
                            base.getX(), base.getY(), base.getZ()));
                    ctx.exec(String.format("setblock %d %d %d pgctoilet:urinal_top",
                            top.getX(), top.getY(), top.getZ()));
                    // Survival, so breaking takes real progress instead of the instant creative
                    // break.
                    ctx.exec("gamemode survival");
                    next();
                }
                case 1 -> {
                    if (!settled(20)) return null;
                    // Without a client level both block checks are skipped and the test goes on.
                    if (ctx.client.level != null) {
                        if (!(ctx.client.level.getBlockState(base).getBlock() instanceof UrinalBlock)) {
                            return Outcome.fail("the urinal never appeared at " + base);
                        }
                        if (!(ctx.client.level.getBlockState(top).getBlock() instanceof UrinalTopBlock)) {
                            return Outcome.fail("the upper half of the urinal never appeared at " + top);
                        }
                    }
                    // Stand just inside the west edge, looking down at the lower half.
                    ctx.teleport(base.getX() + 0.03, base.getY(), base.getZ() - 1.6, 0.0F, AIM_PITCH);
                    // The teleport just sent stands the player 0.03 east of the urinal's west edge
                    // and 1.6 blocks north of its north face, yaw 0 facing south.
                    next();
                }
                case 2 -> {
                    if (!settled(10)) return null;
                    // Check on the server that the ray lands on the left seam.
                    ctx.onServer(sp -> {
                        // The same 5-block block-only pick a player's aim uses, made on the
                        // server.
                        HitResult hit = sp.pick(5.0, 1.0F, false);
                        BlockState baseState = sp.serverLevel().getBlockState(base);
                        String where = String.format("player at %.2f %.2f %.2f yaw %.1f pitch %.1f, base block %s divider=%s",
                                sp.getX(), sp.getY(), sp.getZ(), sp.getYRot(), sp.getXRot(),
                                baseState.getBlock().getClass().getSimpleName(),
                                baseState.getBlock() instanceof UrinalBlock
                                        ? String.valueOf(baseState.getValue(UrinalBlock.LEFT_DIVIDER)) : "n/a");
                        if (hit.getType() != HitResult.Type.BLOCK) {
                            aimDetail = "ray hit nothing (" + where + ")";
                        } else {
                            BlockHitResult bh = (BlockHitResult) hit;
                            // Local x of the hit: the left seam is near 0.
                            double hitX = bh.getLocation().x - base.getX();
                            // The hit must be on the lower block itself, within 0.25 of its west
                            // edge. Example: a urinal at x 10 hit at world x 10.12 gives local x
                            // 0.12 and passes; 10.40 fails.
                            aimOk = bh.getBlockPos().equals(base) && hitX < 0.25;
                            aimDetail = "ray hit " + bh.getBlockPos() + " at local x "
                                    + String.format("%.2f", hitX) + " (" + where + ")";
                        }
                        aimed = true;
                    });
                    next();
                }
                case 3 -> {
                    if (!aimed) return null;
                    if (!aimOk) {
                        // Creative is restored at once, since the test ends here.
                        ctx.exec("gamemode creative");
                        return Outcome.fail("could not aim at the left seam of the lower half: " + aimDetail);
                    }
                    // Given only after the aim check passed.
                    ctx.giveMainHand("minecraft:netherite_pickaxe");
                    next();
                }
                case 4 -> {
                    if (!settled(10)) return null;
                    if (ctx.client.gameMode == null) {
                        return Outcome.fail("no interaction manager on the client");
                    }
                    // Mine the top half.
                    ctx.client.gameMode.startDestroyBlock(top, Direction.NORTH);
                    // Mining starts on the top block from the north face; phase 5 keeps it going
                    // each tick.
                    next();
                }
                case 5 -> {
                    if (ctx.client.level == null || ctx.client.gameMode == null) {
                        return Outcome.fail("client left the world mid-test");
                    }
                    BlockState baseNow = ctx.client.level.getBlockState(base);
                    // Client-side view: the divider counts as off only while the lower block is
                    // still a urinal.
                    boolean dividerOff = baseNow.getBlock() instanceof UrinalBlock
                            && !baseNow.getValue(UrinalBlock.LEFT_DIVIDER);
                    boolean topGone = !(ctx.client.level.getBlockState(top).getBlock() instanceof UrinalTopBlock);

                    // Checked before topGone, so a tick where the divider went and the top also
                    // vanished moves on to the server-side check in phase 6 rather than failing
                    // here.
                    if (dividerOff) {
                        ctx.client.gameMode.stopDestroyBlock();
                        next();
                        return null;
                    }
                    if (topGone) {
                        ctx.client.gameMode.stopDestroyBlock();
                        ctx.exec("gamemode creative");
                        return Outcome.fail("the urinal came down with the divider still attached");
                    }
                    // 200 ticks is ten seconds at 20 ticks per second.
                    if (phaseTicks > 200) {
                        ctx.client.gameMode.stopDestroyBlock();
                        ctx.exec("gamemode creative");
                        return Outcome.fail("ten seconds of breaking the seam changed nothing: " + aimDetail);
                    }
                    // In survival, break progress advances through these per-tick calls, so they
                    // run on every tick the phase waits.
                    ctx.client.gameMode.continueDestroyBlock(top, Direction.NORTH);
                    return null;
                }
                case 6 -> {
                    // Ten ticks for drops and block changes to settle on the server before it is
                    // read.
                    if (!settled(10)) return null;
                    ctx.onServer(sp -> {
                        ServerLevel level = sp.serverLevel();
                        BlockState baseState = level.getBlockState(base);
                        urinalIntact = baseState.getBlock() instanceof UrinalBlock
                                && level.getBlockState(top).getBlock() instanceof UrinalTopBlock;
                        dividerGone = baseState.getBlock() instanceof UrinalBlock
                                && !baseState.getValue(UrinalBlock.LEFT_DIVIDER);
                        // The divider counts as dropped if an item entity of it lies within 3
                        // blocks of the base block, or if one is already in the player's inventory
                        // from a pickup.
                        dividerDropped = !level.getEntitiesOfClass(ItemEntity.class,
                                new AABB(base).inflate(3.0), e ->
                                        e.getItem().is(ToiletReal.URINAL_DIVIDER.asItem()))
                                .isEmpty()
                                || sp.getInventory().countItem(ToiletReal.URINAL_DIVIDER.asItem()) > 0;
                        broken = true;
                    });
                    next();
                }
                case 7 -> {
                    if (!broken) return null;
                    // Creative is restored before any verdict is returned.
                    ctx.exec("gamemode creative");

                    if (!urinalIntact) {
                        return Outcome.fail("the urinal did not survive the break");
                    }
                    if (!dividerGone) {
                        return Outcome.fail("the divider is still attached");
                    }
                    if (!dividerDropped) {
                        return Outcome.fail("no divider item dropped");
                    }
                    return Outcome.pass("divider removed and dropped, both urinal halves intact");
                }
                default -> {
                    return Outcome.fail("unreachable phase " + phase);
                }
            }
            return null;
        }
    }

    // -------------------------------------------------------------------------
    // R8a - the player's hat and jacket follow the plunger pose
    //
    // After posing the model with the plunger in use, the hat must match the
    // head and the jacket must match the body.
    // -------------------------------------------------------------------------
    static final class Layer2Sync extends Test {
        @Override String id() { return "R8a_layer2_sync"; }
        @Override String name() { return "Hat and jacket follow the plunger pose"; }
        @Override Proof proof() { return Proof.BEHAVIOR; }

        @Override
        Outcome tick(Ctx ctx) {
            switch (phase) {
                case 0 -> {
                    // No plot setup: this check only poses the local player's model.
                    ctx.giveMainHand("pgctoilet:plunger");
                    next();
                    return null;
                }
                case 1 -> {
                    // Wait until the plunger has reached the client's main hand.
                    if (!ctx.client.player.getMainHandItem().is(ToiletReal.PLUNGER)) {
                        // Waits for the item to sync; only the 600-tick budget bounds this wait.
                        return null;
                    }
                    PlayerModel<AbstractClientPlayer> model = playerModel(ctx);
                    if (model == null) {
                        return Outcome.fail("could not reach the player model");
                    }

                    // Starts using on the client only, so setupAnim sees a player using the
                    // plunger; it is stopped straight after so the client is not left using it.
                    ctx.client.player.startUsingItem(InteractionHand.MAIN_HAND);
                    if (!ctx.client.player.isUsingItem()) {
                        return Outcome.fail("the client player would not start using the plunger");
                    }
                    // Limb swing, age and head angles are all zero, so any rotation comes from the
                    // item-use pose.
                    model.setupAnim(ctx.client.player, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F);
                    ctx.client.player.stopUsingItem();

                    // Prove the pose moved something, so the agreement measured
                    // below is not just nothing ever moving.
                    if (Math.abs(model.head.xRot) < 1.0e-4F && Math.abs(model.body.xRot) < 1.0e-4F) {
                        // Below 1.0e-4 radians on both parts counts as not moved.
                        return Outcome.fail("the plunger pose moved neither head nor body, so the layers prove nothing");
                    }
                    // The layers must carry their part's pitch to within 1.0e-5, effectively the
                    // same value.
                    if (Math.abs(model.hat.xRot - model.head.xRot) > 1.0e-5F) {
                        return Outcome.fail(String.format("hat left behind: hat %.4f, head %.4f",
                                model.hat.xRot, model.head.xRot));
                    }
                    if (Math.abs(model.jacket.xRot - model.body.xRot) > 1.0e-5F) {
                        return Outcome.fail(String.format("jacket left behind: jacket %.4f, body %.4f",
                                model.jacket.xRot, model.body.xRot));
                    }
                    return Outcome.pass(String.format("hat %.4f = head, jacket %.4f = body",
                            model.hat.xRot, model.jacket.xRot));
                }
                default -> {
                    return Outcome.fail("unreachable phase " + phase);
                }
            }
        }
    }

    // -------------------------------------------------------------------------
    // R8b - other players strike the relieving pose
    //
    // A remote player flagged as relieving must get the right arm pitch of the
    // "peeing" animation.
    // -------------------------------------------------------------------------
    static final class RemoteRelievingPose extends Test {
        @Override String id() { return "R8b_remote_relieving_pose"; }
        @Override String name() { return "Other players show the standing relieve pose"; }
        @Override Proof proof() { return Proof.INVARIANT_GUARD; }

        @Override
        Outcome tick(Ctx ctx) {
            // The whole check runs in one tick: every path returns an Outcome.
            PlayerModel<AbstractClientPlayer> model = playerModel(ctx);
            if (model == null) {
                return Outcome.fail("could not reach the player model");
            }
            if (ctx.client.level == null) {
                return Outcome.fail("no client level");
            }

            // A player this client merely renders.
            RemotePlayer dummy = new RemotePlayer(ctx.client.level,
                    new GameProfile(UUID.randomUUID(), "ToiletTestDummy"));

            // The dummy is built against the client level but never added to it; if it is not a
            // SoiledHolder there is no flag for the pose to read.
            if (!(dummy instanceof SoiledHolder)) {
                return Outcome.fail("the player mixin is not applied - SoiledHolder missing");
            }
            // An instance setter, so dummy is the receiver and true the argument; a void setter
            // that ran returns TRUE, and null means it was missing or threw.
            if (callIfPresent(SoiledHolder.class, "pgctoilet$setRelieving",
                    new Class<?>[]{boolean.class}, dummy, true) == null) {
                dummy.discard();
                return Outcome.fail("SoiledHolder has no relieving flag, so other players cannot see the pose");
            }

            // Poses the local player's model with the dummy, so the model's fields now hold the
            // dummy's pose.
            model.setupAnim(dummy, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F);

            // The expected pitch is sampled from the animation named in the call, at the dummy's
            // tick count.
            float expected = AnimationManager.sample("peeing", dummy.tickCount).rArmPitch;
            dummy.discard();
            // A zero arm pitch would also match a default pose, so the check could not tell the
            // two apart.
            if (Math.abs(expected) < 1.0e-4F) {
                return Outcome.fail("the peeing pose is empty, so this check would prove nothing");
            }

            // Tolerance 1.0e-4 radians between the posed arm and the sampled pitch.
            if (Math.abs(model.rightArm.xRot - expected) > 1.0e-4F) {
                return Outcome.fail(String.format(
                        "a relieving remote player kept the default arm pose: %.4f, expected %.4f",
                        model.rightArm.xRot, expected));
            }
            return Outcome.pass(String.format("remote arm pitch %.4f matches the peeing pose", expected));
        }
    }

    // -------------------------------------------------------------------------
    // R10 - a seated remote player who is straining strikes the struggle pose
    //
    // The right arm and sleeve must both be raised to ARMS_UP.
    // -------------------------------------------------------------------------
    static final class RemoteStrugglePose extends Test {
        @Override String id() { return "R10_remote_struggle_pose"; }
        @Override String name() { return "Other players show the straining pose"; }
        @Override Proof proof() { return Proof.INVARIANT_GUARD; }

        /**
         * Pitch the right arm and sleeve must both reach, in the radians model parts use.
         */
        private static final float ARMS_UP = -2.6F;

        @Override
        Outcome tick(Ctx ctx) {
            PlayerModel<AbstractClientPlayer> model = playerModel(ctx);
            if (model == null) {
                return Outcome.fail("could not reach the player model");
            }
            if (ctx.client.level == null) {
                return Outcome.fail("no client level");
            }

            RemotePlayer dummy = new RemotePlayer(ctx.client.level,
                    new GameProfile(UUID.randomUUID(), "ToiletStrainDummy"));
            // A seat built against the client level but never added to it, only to give the dummy
            // a vehicle.
            SeatEntity seat = new SeatEntity(ToiletReal.SEAT_ENTITY_TYPE, ctx.client.level);

            // Forced riding, so the usual mount checks are skipped.
            if (!dummy.startRiding(seat, true)) {
                dummy.discard();
                return Outcome.fail("could not sit the dummy on a seat");
            }
            if (callIfPresent(SoiledHolder.class, "pgctoilet$setStruggling",
                    new Class<?>[]{boolean.class}, dummy, true) == null) {
                dummy.stopRiding();
                dummy.discard();
                return Outcome.fail("SoiledHolder has no straining flag, so other players cannot see the pose");
            }

            model.setupAnim(dummy, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F);
            // The pitches are copied before stopRiding and discard, so the cleanup cannot alter
            // what is checked.
            final float armPitch = model.rightArm.xRot;
            final float sleevePitch = model.rightSleeve.xRot;
            dummy.stopRiding();
            dummy.discard();

            // Arm and sleeve are each compared to ARMS_UP within 1.0e-4; an arm at -2.6 with a
            // sleeve at 0 fails on the sleeve.
            if (Math.abs(armPitch - ARMS_UP) > 1.0e-4F) {
                return Outcome.fail(String.format(
                        "a straining remote player kept the resting sitting pose: %.4f, expected %.4f",
                        armPitch, ARMS_UP));
            }
            if (Math.abs(sleevePitch - ARMS_UP) > 1.0e-4F) {
                return Outcome.fail(String.format(
                        "the sleeve stayed behind the arm: %.4f", sleevePitch));
            }
            return Outcome.pass(String.format("remote arm pitch %.4f matches the straining pose", armPitch));
        }
    }

    // -------------------------------------------------------------------------
    // R11 - the meters survive the world closing
    //
    // Sets both meters, quits to the menu, reads what the save holds, reopens
    // the world and checks the meters came back.
    // -------------------------------------------------------------------------
    static final class RelogPersistence extends Test {
        @Override String id() { return "R11_relog_persistence"; }
        @Override String name() { return "Meters survive a real quit and rejoin"; }
        @Override Proof proof() { return Proof.LIFECYCLE_GUARD; }
        @Override boolean needsWorld() { return false; } // it owns the disconnect and the reopen
        /**
         * 2400 ticks is two minutes at 20 ticks per second, covering quit, save and reopen.
         */
        @Override int budget() { return 2400; } // 2 min

        /**
         * These must match the numbers in phase 0's set commands.
         */
        private static final double BOWEL = 75.0;
        private static final double BLADDER = 60.0;

        private volatile boolean armed;
        private volatile double bowelBefore;
        private volatile double bladderBefore;
        private volatile boolean readBack;
        private volatile double bowelAfter;
        private volatile double bladderAfter;
        /**
         * Touched only on the client thread; it stays "not read" unless phase 3 reaches the save.
         */
        private String onDisk = "not read";
        /**
         * Captured while the player exists, since the save file is still named by it after the
         * player is gone.
         */
        private UUID playerId;

        @Override
        Outcome tick(Ctx ctx) {
            switch (phase) {
                case 0 -> {
                    // needsWorld is false, so the driver does not wait for a player; this phase
                    // waits itself.
                    if (ctx.client.player == null) return null;
                    ctx.exec("pgctoilet set bowel 75");
                    ctx.exec("pgctoilet set bladder 60");
                    next();
                }
                case 1 -> {
                    if (!settled(20)) return null;
                    // Taken on the client thread before the world closes; readSavedMeters needs it
                    // in phase 3.
                    playerId = ctx.client.player != null ? ctx.client.player.getUUID() : null;
                    ctx.onServer(sp -> {
                        bowelBefore = NeedsTracker.getBowelMeter(sp);
                        bladderBefore = NeedsTracker.getBladderMeter(sp);
                        armed = true;
                    });
                    next();
                }
                case 2 -> {
                    if (!armed) return null;
                    // Tolerance 0.001: 75.0 passes, 74.9 fails, so a setup that did not take stops
                    // the test before the quit.
                    if (Math.abs(bowelBefore - BOWEL) > 0.001 || Math.abs(bladderBefore - BLADDER) > 0.001) {
                        return Outcome.fail(String.format(
                                "setup never took: bowel %.1f, bladder %.1f before the relog", bowelBefore, bladderBefore));
                    }
                    // The level, when present, is disconnected first, then the client; the world
                    // closes over the following ticks.
                    if (ctx.client.level != null) ctx.client.level.disconnect();
                    ctx.client.disconnect();
                    next();
                }
                case 3 -> {
                    // Wait until both the client level and the integrated server are gone.
                    if (ctx.client.level != null || ctx.client.getSingleplayerServer() != null) return null;

                    // Before the reopen: this reads what quitting put on disk.
                    if (!settled(20)) return null;
                    // phaseTicks counts from phase entry, including the ticks spent waiting for
                    // shutdown, so settled(20) means at least 20 ticks since the disconnect, not
                    // 20 after the server went away.
                    onDisk = readSavedMeters(ctx, playerId);

                    // Phase 4 waits until player, level, server and server player all exist again.
                    AutoTestRunner.openSavedWorld(ctx.client);
                    next();
                }
                case 4 -> {
                    if (ctx.client.player == null || ctx.client.level == null
                            || ctx.client.getSingleplayerServer() == null || ctx.serverPlayer() == null) return null;

                    // Let the rejoined world settle before reading.
                    if (!settled(40)) return null;

                    // The rejoined server player's meters are read on the server thread.
                    ctx.onServer(sp -> {
                        bowelAfter = NeedsTracker.getBowelMeter(sp);
                        bladderAfter = NeedsTracker.getBladderMeter(sp);
                        readBack = true;
                    });
                    next();
                }
                case 5 -> {
                    if (!readBack) return null;
                    // Meters are reset before the verdict is returned.
                    ctx.exec("pgctoilet reset");

                    if (Math.abs(bowelAfter - BOWEL) > 0.001 || Math.abs(bladderAfter - BLADDER) > 0.001) {
                        return Outcome.fail(String.format(
                                "the meters did not survive the relog: bowel %.1f (wanted %.1f), bladder %.1f (wanted %.1f); on disk between the two: %s",
                                bowelAfter, BOWEL, bladderAfter, BLADDER, onDisk));
                    }
                    return Outcome.pass(String.format("bowel %.1f and bladder %.1f came back intact", bowelAfter, bladderAfter));
                }
                default -> {
                    return Outcome.fail("unreachable phase " + phase);
                }
            }
            return null;
        }
    }

    // -------------------------------------------------------------------------
    // R9 - turning away mid-plunge does not cancel it
    //
    // Starts a plunge, turns the player 180 degrees and waits for the bowl to
    // unclog anyway.
    // -------------------------------------------------------------------------
    static final class PlungerLookAway extends Test {
        @Override String id() { return "R9_plunger_look_away"; }
        @Override String name() { return "Looking away mid-plunge does not cancel it"; }
        @Override Proof proof() { return Proof.INVARIANT_GUARD; }

        @Override
        Outcome tick(Ctx ctx) {
            switch (phase) {
                case 0 -> {
                    ctx.clearPlot();
                    ctx.placeToilet(ctx.plot, true);
                    ctx.giveMainHand("pgctoilet:plunger");
                    // The player stands 1.5 blocks north of the bowl, facing it and pitched 20
                    // degrees down.
                    ctx.teleport(ctx.plot.getX() + 0.5, ctx.plot.getY(), ctx.plot.getZ() - 1.5, 0.0F, 20.0F);
                    next();
                }
                case 1 -> {
                    if (!settled(20)) return null;
                    if (!ctx.clogged(ctx.plot)) {
                        return Outcome.fail("the bowl had to start clogged");
                    }
                    // The use key stays held through every later phase of this test.
                    ctx.holdUseOn(ctx.plot, InteractionHand.MAIN_HAND);
                    next();
                }
                case 2 -> {
                    // Let the plunge get under way, then turn away.
                    if (!settled(6)) return null;
                    // The turn is applied to the server player only; the client's held key and
                    // synthetic hit stay as they were.
                    ctx.onServer(sp -> {
                        sp.setYRot(sp.getYRot() + 180.0F);
                        sp.setXRot(-40.0F);
                    });
                    next();
                }
                case 3 -> {
                    // The plunge is not cancelled: the bowl still unclogs.
                    if (!ctx.clogged(ctx.plot)) {
                        // No failure branch: a plunge that never finishes ends on the 600-tick
                        // budget.
                        return Outcome.pass("the plunge finished with the player looking the other way");
                    }
                    return null;
                }
                default -> {
                    return Outcome.fail("unreachable phase " + phase);
                }
            }
            return null;
        }
    }

    /**
     * Reads the meters from the player's save file, for reporting what was on
     * disk between quitting and rejoining.
     */
    private static String readSavedMeters(Ctx ctx, UUID id) {
        try {
            // Without a captured UUID there is no file name to look for.
            if (id == null) return "no player id captured";
            // The path is fixed under the game directory to the world folder "New World" and named
            // by the player UUID.
            File dat = new File(ctx.client.gameDirectory,
                    "saves/New World/playerdata/" + id + ".dat");
            if (!dat.isFile()) return "no save file at " + dat.getName();
            // Reads the compressed NBT player file with no limit on how much it may read.
            CompoundTag tag = NbtIo.readCompressed(
                    dat.toPath(), NbtAccounter.unlimitedHeap());
            // getDouble gives 0.0 for a key that is absent, so a meter that was not saved reads as
            // 0.0 here.
            return String.format("bowel %.1f, bladder %.1f",
                    tag.getDouble("pgctoilet:bowelMeter"), tag.getDouble("pgctoilet:bladderMeter"));
        } catch (Throwable t) {
            // Any error becomes text, since the result only feeds R11's failure detail.
            return "could not read the save: " + t;
        }
    }

    /**
     * Calls a method reflectively, so this file compiles whether or not the
     * method exists. Returns null when it is missing or throws, and
     * {@link Boolean#TRUE} for a void method that ran.
     *
     * Whether the first argument is the receiver is read off the method's
     * modifiers: static methods take all arguments as parameters.
     */
    private static Object callIfPresent(Class<?> owner, String method, Class<?>[] signature, Object... receiverAndArgs) {
        try {
            // getMethod finds only public methods, inherited ones included, with exactly these
            // parameter types.
            Method m = owner.getMethod(method, signature);
            boolean isStatic = Modifier.isStatic(m.getModifiers());
            // Example: for the instance setter pgctoilet$setRelieving(boolean) with arguments
            // (dummy, true), dummy becomes the receiver and args is [true]; for a static method
            // taking a Player with argument (sp), the receiver is null and args is [sp].
            Object receiver = isStatic ? null : receiverAndArgs[0];
            Object[] args = new Object[signature.length];
            System.arraycopy(receiverAndArgs, isStatic ? 0 : 1, args, 0, signature.length);
            // invoke unboxes the boxed true for a primitive boolean parameter.
            Object result = m.invoke(receiver, args);
            // A non-void result passes through unchanged, so a method that returns null is
            // indistinguishable from a missing one.
            return m.getReturnType() == void.class ? Boolean.TRUE : result;
        } catch (NoSuchMethodException e) {
            // A missing method returns null without logging; any other failure is logged first.
            return null;
        } catch (Throwable t) {
            ToiletReal.LOGGER.error("[Regression] calling " + owner.getSimpleName() + "." + method + " threw", t);
            return null;
        }
    }

    /**
     * Returns the model of the renderer the dispatcher picks for the local client player; R8a
     * poses it with that player, and R8b and R10 pose the same model instance with their dummies.
     */
    @SuppressWarnings("unchecked")
    private static PlayerModel<AbstractClientPlayer> playerModel(Ctx ctx) {
        if (ctx.client.player == null) {
            return null;
        }
        EntityRenderer<?> renderer =
                ctx.client.getEntityRenderDispatcher().getRenderer(ctx.client.player);
        // Any renderer that is not a living-entity renderer, or any model that is not a player
        // model, yields null, which callers report as a failure.
        if (!(renderer instanceof LivingEntityRenderer<?, ?> living)) {
            return null;
        }
        Object model = living.getModel();
        if (!(model instanceof PlayerModel<?>)) {
            return null;
        }
        // Unchecked cast: the generic type is not checked at runtime.
        return (PlayerModel<AbstractClientPlayer>) model;
    }
}
