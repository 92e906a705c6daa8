/*
 * Keeps the client's copy of the player's bowel and bladder state and turns it into sounds and a
 * HUD. onSyncReceived queues server values onto the client thread, records countdown timing, and
 * starts or fades the pee, poop and struggle sounds on state edges. onClientTick runs the autotest
 * and ToiletKeybinds, then picks a struggle sound from held keys and sends struggle packets while
 * seated. renderHud draws two meter bars with a countdown strip, smoothing the countdown between
 * syncs. The static fields are shared across these paths and ToiletKeybinds, and each sound field
 * holds at most one instance, which is faded and nulled together.
 */
package pgc.toilet.real.client;

import java.util.Arrays;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.ChatScreen;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

import pgc.toilet.real.ToiletReal;
import pgc.toilet.real.client.sound.FadingSoundInstance;
import pgc.toilet.real.client.test.AutoTestRunner;
import pgc.toilet.real.config.ModConfig;
import pgc.toilet.real.entity.SeatEntity;
import pgc.toilet.real.platform.NetworkPlatform;

@OnlyIn(Dist.CLIENT)
public class ToiletRealClient {

    /**
     * Latest values from the server sync; ToiletKeybinds also reads them to decide whether to send
     * relief and struggle packets.
     */
    public static double clientBowelMeter = 0.0;
    public static double clientBladderMeter = 0.0;
    public static boolean isPeeing = false;
    public static boolean isOutdoorPeeing = false;
    public static boolean isSitting = false;
    public static boolean isStruggling = false;
    /**
     * Raw synced countdown; the HUD instead uses getInterpolatedCountdown, which works from
     * lastSyncedCountdown and lastCountdownSyncTime.
     */
    public static int clientCountdown = 200;
    private static long lastCountdownSyncTime = 0;
    private static int lastSyncedCountdown = 200;
    private static int prevSyncedCountdown = 200;
    private static boolean countdownActive = false;

    public static FadingSoundInstance currentPeeSound;
    public static FadingSoundInstance currentPoopSound;
    public static FadingSoundInstance currentStruggleSound;
    /**
     * 0 when no struggle sound plays, 1 for the hard sound chosen by jumping, 2 for the light
     * sound; a change of desired type swaps the sound.
     */
    private static int currentStruggleType = 0;

    public static void onSyncReceived(double bowel, double bladder, boolean peeing, boolean sitting, int countdown, boolean struggling) {
        Minecraft client = Minecraft.getInstance();

        // The update is queued with execute, so the statics and the sound manager are changed only
        // on the client thread.
        client.execute(() -> {
            clientBowelMeter = bowel;
            clientBladderMeter = bladder;

            boolean wasPeeing = isPeeing;
            boolean wasSitting = isSitting;

            isPeeing = peeing;
            isSitting = sitting;
            isStruggling = struggling;

            double maxCap = ModConfig.getConfig().maxCapacity;
            // Countdown timing is recorded only while a meter is at capacity; otherwise it resets
            // to countdownTicks, so a later fill starts interpolating from the full value.
            boolean nowFull = bowel >= maxCap || bladder >= maxCap;

            if (nowFull) {
                prevSyncedCountdown = lastSyncedCountdown;
                lastSyncedCountdown = countdown;
                lastCountdownSyncTime = System.currentTimeMillis();
                countdownActive = true;
            } else {
                countdownActive = false;
                lastSyncedCountdown = ModConfig.getConfig().countdownTicks;
                prevSyncedCountdown = lastSyncedCountdown;
            }

            clientCountdown = countdown;

            // Meters and flags are stored even without a player; only the sound handling below
            // needs one.
            if (client.player == null) return;

            // The pee sound starts on the rising edge of peeing, and the null check prevents a
            // second one if an outdoor pee already started a sound.
            if (peeing && !wasPeeing) {
                boolean useFade = !sitting;
                if (currentPeeSound == null) {
                    currentPeeSound = new FadingSoundInstance(
                            ToiletReal.PEEING_EVENT, SoundSource.PLAYERS, client.player, 0.4f, 1.0f, useFade
                    );
                    client.getSoundManager().play(currentPeeSound);
                }
            } else if (!peeing && currentPeeSound != null && !isOutdoorPeeing) {
                currentPeeSound.fadeOut();
                currentPeeSound = null;
            }

            // An empty bladder ends any pee sound, including the outdoor one.
            if (bladder <= 0.0 && currentPeeSound != null) {
                currentPeeSound.fadeOut();
                currentPeeSound = null;
            }

            // Sitting down starts the poop sound only if the bowel has content; standing up fades
            // both the poop and struggle sounds and plays a splash.
            if (sitting && !wasSitting) {
                if (currentPoopSound == null && bowel > 0.0) {
                    currentPoopSound = new FadingSoundInstance(
                            ToiletReal.POOP_NORMAL_EVENT, SoundSource.PLAYERS, client.player, 0.4f, 1.0f, true
                    );
                    client.getSoundManager().play(currentPoopSound);
                }
            } else if (!sitting && wasSitting) {
                fadeOutIfPresent(currentPoopSound);
                currentPoopSound = null;
                fadeOutIfPresent(currentStruggleSound);
                currentStruggleSound = null;
                currentStruggleType = 0;

                if (client.player != null) {
                    client.player.playSound(SoundEvents.GENERIC_SPLASH, 0.5f, 1.3f);
                }
            } else if (bowel <= 0.0 && currentPoopSound != null) {
                currentPoopSound.fadeOut();
                currentPoopSound = null;
            }

            // The struggle sound also ends once both meters are empty, regardless of the keys
            // held.
            if (bowel <= 0.0 && bladder <= 0.0 && currentStruggleSound != null) {
                currentStruggleSound.fadeOut();
                currentStruggleSound = null;
                currentStruggleType = 0;
            }
        });
    }

    // Logs once, on the first client tick, whether the tick hook runs and the relieve keybind is registered.
    private static boolean loggedClientDiagnostics = false;

    public static void onClientTick(Minecraft client) {
        if (!loggedClientDiagnostics) {
            loggedClientDiagnostics = true;
            boolean keybindRegistered = client.options.keyMappings != null
                    && Arrays.asList(client.options.keyMappings).contains(ToiletKeybinds.RELIEVE_KEY);
            ToiletReal.LOGGER.info(
                    "[ToiletReal] client tick hooked = true, relieve keybind registered = " + keybindRegistered);
            if (!keybindRegistered) {
                ToiletReal.LOGGER.error(
                        "[ToiletReal] Relieve keybind is NOT registered - it will not appear in the controls menu"
                                + " and relieving will be impossible. This is a mod loading fault.");
            }
        }

        // Runs before the player check, so the autotest ticks even with no player or world loaded.
        if (ModConfig.getConfig().enableAutotest) {
            AutoTestRunner.tick(client);
        }
        if (client.player == null || client.level == null) return;

        ToiletKeybinds.onClientTick(client);

        boolean onSeat = client.player.getVehicle() instanceof SeatEntity;
        // Same squat condition that ToiletKeybinds uses for its squat packets: not riding
        // anything, sneaking, and holding relieve.
        boolean outdoorSquat = !client.player.isPassenger() && client.player.isShiftKeyDown()
                && ToiletKeybinds.RELIEVE_KEY.isDown();
        if (onSeat || outdoorSquat) {
            boolean hasBowelNeed = clientBowelMeter > 0.0;
            boolean jumping = onSeat && client.options.keyJump.isDown();
            // forward is always true while squatting, and on a seat the relieve key counts as
            // forward too.
            boolean forward = client.options.keyUp.isDown() || ToiletKeybinds.RELIEVE_KEY.isDown()
                    || outdoorSquat;
            // Type 0 without bowel need; otherwise jumping takes priority and gives 1 (hard), else
            // forward input gives 2 (light). Example: seated, holding W and space with bowel 10
            // gives 1.
            int desiredType = !hasBowelNeed ? 0
                    : (jumping || forward) ? (jumping ? 1 : 2) : 0;

            if (desiredType != 0) {
                SoundEvent desiredEvent = desiredType == 1
                        ? ToiletReal.POOP_HARD_EVENT : ToiletReal.POOP_LIGHT_EVENT;
                if (currentStruggleSound == null) {
                    currentStruggleSound = new FadingSoundInstance(desiredEvent, SoundSource.PLAYERS, client.player, 0.4f, 1.0f, true);
                    client.getSoundManager().play(currentStruggleSound);
                    currentStruggleType = desiredType;
                } else if (currentStruggleType != desiredType) {
                    currentStruggleSound.fadeOut();
                    currentStruggleSound = new FadingSoundInstance(desiredEvent, SoundSource.PLAYERS, client.player, 0.4f, 1.0f, true);
                    client.getSoundManager().play(currentStruggleSound);
                    currentStruggleType = desiredType;
                }
            } else if (currentStruggleSound != null) {
                currentStruggleSound.fadeOut();
                currentStruggleSound = null;
                currentStruggleType = 0;
            }
        } else if (currentStruggleSound != null) {
            currentStruggleSound.fadeOut();
            currentStruggleSound = null;
            currentStruggleType = 0;
        }

        // Seated struggle packets report jump and forward separately every fifth tick; forward
        // here is only the forward key, while ToiletKeybinds sends (false, true) for the relieve
        // key on the same schedule.
        if (onSeat) {
            boolean jumping = client.options.keyJump.isDown();
            boolean forward = client.options.keyUp.isDown();

            if ((jumping || forward) && clientBowelMeter > 0.0) {
                if (client.player.tickCount % 5 == 0) {
                    NetworkPlatform.sendStruggle(jumping, forward);
                }
            }
        }
    }

    private static void fadeOutIfPresent(FadingSoundInstance sound) {
        if (sound != null) {
            sound.fadeOut();
        }
    }

    /**
     * Linear estimate between syncs, assuming the server countdown drops by updateRate ticks every
     * updateRate × 50 ms. Example: rate 20 and last sync 200, 500 ms later gives progress 0.5 and
     * nextExpected 180, so the result is 190. Progress is capped at 1, so the value stops at
     * nextExpected until the next sync.
     */
    private static int getInterpolatedCountdown() {
        if (!countdownActive) {
            return lastSyncedCountdown;
        }
        int rate = ModConfig.getConfig().updateRate;
        long syncIntervalMs = (rate <= 0 ? 20 : rate) * 50L;
        long elapsed = System.currentTimeMillis() - lastCountdownSyncTime;
        double progress = Math.min(1.0, (double) elapsed / syncIntervalMs);
        int nextExpected = Math.max(0, lastSyncedCountdown - rate);
        int interpolated = (int) (lastSyncedCountdown - (lastSyncedCountdown - nextExpected) * progress);
        return Math.max(0, interpolated);
    }

    public static void renderHud(GuiGraphics context) {
        Minecraft client = Minecraft.getInstance();
        // Hidden in spectator or creative mode and while chat is open.
        if (client.player == null || client.player.isSpectator() || client.player.isCreative() || client.screen instanceof ChatScreen) return;

        // Push the bars forward in Z so they draw above other HUD elements
        context.pose().pushPose();
        context.pose().translate(0.0f, 0.0f, 200.0f);

        int width = context.guiWidth();
        int height = context.guiHeight();

        ModConfig config = ModConfig.getConfig();

        // Raises anchored bars 6 pixels when the air bubbles show or the player rides a living
        // mount, making room for that extra HUD row.
        boolean hasExtraBar = client.player.getAirSupply() < client.player.getMaxAirSupply()
                || (client.player.getVehicle() instanceof LivingEntity && !(client.player.getVehicle() instanceof SeatEntity));

        int x, y;

        switch (config.hudAnchor) {
            case TOP_LEFT -> {
                x = 10;
                y = 10;
            }
            case TOP_RIGHT -> {
                // 81 is the bar width, so right anchors leave a 10-pixel margin at the screen
                // edge.
                x = width - 81 - 10;
                y = 10;
            }
            case BOTTOM_LEFT -> {
                x = 10;
                y = height - 25;
            }
            case BOTTOM_RIGHT -> {
                x = width - 81 - 10;
                y = height - 25;
            }
            case ABOVE_HEALTH -> {
                // width / 2 - 91 lines up with the left edge of the 182-pixel hotbar.
                x = width / 2 - 91;
                y = height - (hasExtraBar ? 60 : 54);
            }
            case DEFAULT_RIGHT -> {
                x = width / 2 + 10;
                y = height - (hasExtraBar ? 60 : 54);
            }
            default -> {
                x = width / 2 + 10;
                y = height - (hasExtraBar ? 60 : 54);
            }
        }


        x += config.hudOffsetX;
        y += config.hudOffsetY;

        double maxCapacity = ModConfig.getConfig().maxCapacity;
        double warningThreshold = ModConfig.getConfig().warningThreshold;
        boolean bladderFull = clientBladderMeter >= maxCapacity;
        boolean bowelFull = clientBowelMeter >= maxCapacity;
        int displayCountdown = getInterpolatedCountdown();
        // Sine pulse with a 1200 ms period; brightness swings between 0.56 and 1.0.
        float pulsePhase = (System.currentTimeMillis() % 1200L) / 1200.0f * (float) (Math.PI * 2.0);
        float pulseBrightness = 0.78f + 0.22f * (float) Math.sin(pulsePhase);

        // Colour by state: full, at or over the warning threshold, or normal.
        int bladderColor = bladderFull ? 0xFFFF3B00
            : clientBladderMeter >= warningThreshold ? 0xFFFF9900
            : 0xFFF0C010;
        int bowelColor = bowelFull ? 0xFF8B150A
            : clientBowelMeter >= warningThreshold ? 0xFFA84A15
            : 0xFF804E27;

        // The bowel bar sits 7 pixels below the bladder bar. Both receive the same countdown, and
        // a bar pulses only when it is at warning or full.
        drawModernBar(context, x, y, clientBladderMeter, maxCapacity, bladderColor, bladderFull, displayCountdown, 
            (bladderFull || clientBladderMeter >= warningThreshold) ? pulseBrightness : 1.0f);
        drawModernBar(context, x, y + 7, clientBowelMeter, maxCapacity, bowelColor, bowelFull, displayCountdown, 
            (bowelFull || clientBowelMeter >= warningThreshold) ? pulseBrightness : 1.0f);

        context.pose().popPose();
        // Flushes the batched fills now rather than leaving them for later HUD drawing.
        context.flush();
    }

    public static void drawModernBar(GuiGraphics context, int x, int y, double meter, double maxCapacity, int baseColor, boolean isFull, int countdown, float pulse) {
        int barWidth = 81;
        int barHeight = 5;

        // Three background layers: a translucent shadow shifted down one pixel, a dark frame one
        // pixel larger, and the inner track.
        context.fill(x - 1, y, x + barWidth + 1, y + barHeight + 1, 0x55000000);
        context.fill(x - 1, y - 1, x + barWidth + 1, y + barHeight, 0xCC111418);
        context.fill(x, y, x + barWidth, y + barHeight - 1, 0xCC22252A);

        // Math.max(1.0, maxCapacity) guards against zero or tiny capacities, and the fraction is
        // clamped to 0..1. Example: meter 50 of 100 gives 40.5, which rounds to 41 pixels.
        double fraction = Math.min(1.0, Math.max(0.0, meter / Math.max(1.0, maxCapacity)));
        int fillWidth = (int) Math.round(barWidth * fraction);

        if (fillWidth > 0) {
            int mainColor = applyBrightness(baseColor, pulse);
            int lightColor = applyBrightness(mainColor, 1.25f);
            int darkColor = applyBrightness(mainColor, 0.78f);

            // The fill is split into a one-pixel light top row, two main rows, and one dark row,
            // covering the four track rows.
            context.fill(x, y, x + fillWidth, y + 1, lightColor);
            context.fill(x, y + 1, x + fillWidth, y + barHeight - 2, mainColor);
            context.fill(x, y + barHeight - 2, x + fillWidth, y + barHeight - 1, darkColor);
        }

        // The countdown strip is drawn on the frame row above the bar, only when this meter is
        // full. Example: countdownTicks 200 and countdown 100 give 40 pixels after truncation; at
        // 40 ticks or fewer the strip blinks every 150 ms.
        if (isFull) {
            double maxCountdown = Math.max(1.0, ModConfig.getConfig().countdownTicks);
            double safeCountdown = Math.max(0, countdown);
            double cdFraction = Math.min(1.0, Math.max(0.0, safeCountdown / maxCountdown));
            int cdWidth = (int) (barWidth * cdFraction);

            int cdColor;
            if (safeCountdown <= 40.0) {
                cdColor = ((System.currentTimeMillis() / 150L) % 2 == 0) ? 0xFFFF3333 : 0xFFFF9999; // Blinking red
            } else {
                cdColor = 0xFFFFFFFF; // Solid white
            }

            if (cdWidth > 0) {
                context.fill(x, y - 1, x + cdWidth, y, cdColor);
            }
        }
    }

    /**
     * Scales each RGB channel, clamping at 255 and keeping alpha. Example: 0xF0 × 1.25 = 300,
     * which clamps to 255.
     */
    private static int applyBrightness(int argb, float brightness) {
        int a = (argb >> 24) & 0xFF;
        int r = Math.min(255, (int) (((argb >> 16) & 0xFF) * brightness));
        int g = Math.min(255, (int) (((argb >> 8) & 0xFF) * brightness));
        int b = Math.min(255, (int) ((argb & 0xFF) * brightness));
        return (a << 24) | (r << 16) | (g << 8) | b;
    }
}
