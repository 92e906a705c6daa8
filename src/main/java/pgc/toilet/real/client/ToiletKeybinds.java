/*
 * Handles the relieve and studio keys once per client tick. The studio key opens the animation
 * studio. Holding relieve sends struggle packets while riding a SeatEntity; off a seat it sends
 * outdoor-relieve packets (squat when sneaking, pee otherwise) and, for pee, spawns stream
 * particles and a looping sound. The wasOutdoorPeeing flag carries state between ticks, so the
 * sound starts once and fades when peeing stops. The result is mirrored into
 * ToiletRealClient.isOutdoorPeeing, and the sound itself lives in
 * ToiletRealClient.currentPeeSound, which the sync handler also manages.
 */
package pgc.toilet.real.client;

import com.mojang.blaze3d.platform.InputConstants;

import java.util.concurrent.ThreadLocalRandom;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

import org.lwjgl.glfw.GLFW;

import pgc.toilet.real.ToiletReal;
import pgc.toilet.real.client.gui.AnimationStudioScreen;
import pgc.toilet.real.client.sound.FadingSoundInstance;
import pgc.toilet.real.config.ModConfig;
import pgc.toilet.real.entity.SeatEntity;
import pgc.toilet.real.platform.NetworkPlatform;
import pgc.toilet.real.registry.ModParticles;

@OnlyIn(Dist.CLIENT)
public class ToiletKeybinds {

    public static final KeyMapping RELIEVE_KEY = new KeyMapping(
            "key.pgctoilet.relieve",
            InputConstants.Type.KEYSYM,
            GLFW.GLFW_KEY_Z,
            "category.pgctoilet"
    );

    public static final KeyMapping STUDIO_KEY = new KeyMapping(
            "key.pgctoilet.studio",
            InputConstants.Type.KEYSYM,
            GLFW.GLFW_KEY_O,
            "category.pgctoilet"
    );

    /**
     * True if the previous tick was an outdoor pee; comparing it with this tick's value detects
     * start and stop edges.
     */
    private static boolean wasOutdoorPeeing = false;

    public static void onClientTick(Minecraft client) {
        if (client.player == null || client.level == null) return;
        // While any screen is open, key handling is skipped and an outdoor pee in progress ends at
        // once with its sound faded, so the stream doesn't keep playing behind a menu.
        if (client.screen != null) {
            if (wasOutdoorPeeing) {
                if (ToiletRealClient.currentPeeSound != null) {
                    ToiletRealClient.currentPeeSound.fadeOut();
                    ToiletRealClient.currentPeeSound = null;
                }
                wasOutdoorPeeing = false;
                ToiletRealClient.isOutdoorPeeing = false;
            }
            return;
        }

        // Animation Studio (O)
        while (STUDIO_KEY.consumeClick()) {
            if (ModConfig.getConfig().enableStudio) {
                client.setScreen(new AnimationStudioScreen(client.screen, 0, "plunger"));
            }
        }

        boolean isOutdoorPeeing = false;

        if (RELIEVE_KEY.isDown()) {
            boolean onSeat = client.player.getVehicle() instanceof SeatEntity;

            if (onSeat) {
                // tickCount % 5 throttles packets to every fifth tick while the key is held, about
                // four per second at 20 ticks per second. Nothing is sent while the client's bowel
                // meter is empty.
                if (ToiletRealClient.clientBowelMeter > 0.0 && client.player.tickCount % 5 == 0) {
                    NetworkPlatform.sendStruggle(false, true);
                }
            } else {
                boolean isSneaking = client.player.isShiftKeyDown();

                if (isSneaking) {
                    // Sneaking selects the squat case, which sends every fifth tick without
                    // checking either meter.
                    if (client.player.tickCount % 5 == 0) {
                        NetworkPlatform.sendOutdoorRelieve(true);
                    }
                } else if (ToiletRealClient.clientBladderMeter > 0.0) {
                    isOutdoorPeeing = true;
                    if (client.player.tickCount % 2 == 0) {
                        NetworkPlatform.sendOutdoorRelieve(false);
                    }

                    float pitch = client.player.getXRot();
                    float yaw = client.player.getYRot();
                    Vec3 look = Vec3.directionFromRotation(pitch, yaw);

                    // The origin sits 0.85 blocks above the feet and 0.15 blocks ahead
                    // horizontally; look.y is left out here and only spreads particles along the
                    // stream.
                    double originX = client.player.getX() + look.x * 0.15;
                    double originY = client.player.getY() + 0.85;
                    double originZ = client.player.getZ() + look.z * 0.15;

                    ThreadLocalRandom rng = ThreadLocalRandom.current();
                    // Spawns three particles per tick. Each is placed a random 0 to 0.35 blocks
                    // along the look direction with up to ±0.01 jitter, and launched at 0.82 along
                    // the look plus a 0.04 upward bias. For example, when looking level (look.y =
                    // 0), the vertical speed is just 0.04.
                    for (int i = 0; i < 3; i++) {
                        double offset = rng.nextDouble() * 0.35;
                        double jitterX = (rng.nextDouble() - 0.5) * 0.02;
                        double jitterY = (rng.nextDouble() - 0.5) * 0.02;
                        double jitterZ = (rng.nextDouble() - 0.5) * 0.02;
                        double px = originX + look.x * offset + jitterX;
                        double py = originY + look.y * offset + jitterY;
                        double pz = originZ + look.z * offset + jitterZ;
                        double vx = look.x * 0.82 + jitterX * 0.3;
                        double vy = look.y * 0.82 + 0.04;
                        double vz = look.z * 0.82 + jitterZ * 0.3;
                        client.level.addParticle(ModParticles.HONEY_LINE, px, py, pz, vx, vy, vz);
                    }
                }

                // !wasOutdoorPeeing limits sound start to the first tick of a pee, and the null
                // check avoids stacking on a pee sound that a server sync already started.
                if (!isSneaking && ToiletRealClient.clientBladderMeter > 0.0 && !wasOutdoorPeeing) {
                    if (ToiletRealClient.currentPeeSound == null) {
                        ToiletRealClient.currentPeeSound = new FadingSoundInstance(
                                ToiletReal.PEEING_EVENT, SoundSource.PLAYERS,
                                client.player, 0.4f, 1.0f, true
                        );
                        client.getSoundManager().play(ToiletRealClient.currentPeeSound);
                    }
                }
            }
        }

        // Falling edge: peeing last tick but not this one (key released, sneaking began, bladder
        // emptied or seated), so the shared pee sound fades.
        if (!isOutdoorPeeing && wasOutdoorPeeing && ToiletRealClient.currentPeeSound != null) {
            ToiletRealClient.currentPeeSound.fadeOut();
            ToiletRealClient.currentPeeSound = null;
        }
        // Saved for the next tick's edge checks and published for ToiletRealClient's sync
        // handling.
        wasOutdoorPeeing = isOutdoorPeeing;
        ToiletRealClient.isOutdoorPeeing = isOutdoorPeeing;
    }
}
