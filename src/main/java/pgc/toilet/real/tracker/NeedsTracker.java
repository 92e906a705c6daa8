/*
 * Tracks a bowel meter and a bladder meter for each player on the server, and drives everything
 * that follows from them: relieving on a seat or at a urinal, relieving outdoors, accidents when a
 * meter stays at capacity, and timed soiled and wet stains. All per-player state lives in a static
 * map from player UUID to a PlayerData record, which getOrCreateData creates on first access; a
 * second public map links seated players to their seat entity. Input arrives through
 * handleItemUse, startPeeing, handleStruggle, handleOutdoorRelieve and triggerAccident, while tick
 * and visualTick advance timers, drain meters, place puddle and poop blocks and emit sounds and
 * particles. Most changes end in sync, which pushes the meters, flags and countdown to the client;
 * readFromNbt and writeToNbt persist a subset of the record.
 */
package pgc.toilet.real.tracker;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ThreadLocalRandom;
import java.util.function.LongSupplier;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.game.ClientboundSoundPacket;
import net.minecraft.network.protocol.game.ClientboundStopSoundPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.FluidTags;
import net.minecraft.tags.ItemTags;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.MilkBucketItem;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CampfireBlock;
import net.minecraft.world.level.block.LayeredCauldronBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

import org.joml.Vector3f;

import pgc.toilet.real.ToiletReal;
import pgc.toilet.real.block.PeePuddleBlock;
import pgc.toilet.real.block.PoopBlock;
import pgc.toilet.real.block.UrinalBlock;
import pgc.toilet.real.config.ModConfig;
import pgc.toilet.real.entity.SeatEntity;
import pgc.toilet.real.platform.NetworkPlatform;
import pgc.toilet.real.registry.ModParticles;

/**
 * Every member is static, so the class acts as one shared registry for all players. Only the map
 * operations are concurrent; the fields inside each PlayerData are plain, non-volatile fields.
 */
public class NeedsTracker {
    
    // Using ConcurrentHashMap for multiplayer safety
    private static final Map<UUID, PlayerData> playerNeeds = new ConcurrentHashMap<>();
    /**
     * Maps a seated player's UUID to the UUID of the SeatEntity carrying them. Whether a key is
     * present is what tick treats as being at the toilet. Nothing in this class adds entries;
     * onPlayerLeaveSeat, clearPlayerData and handlePlayerDeath remove them, and the last two also
     * discard the seat entity.
     */
    public static final Map<UUID, UUID> activeSeats = new ConcurrentHashMap<>();
    
    /**
     * Millisecond time source for every cooldown and liveness check here: sound throttles, the
     * struggle timeout, outdoor session gaps and puddle spacing. It is a mutable public static, so
     * replacing it changes timing for all players at once; a supplier that returns a fixed value
     * freezes every time-based throttle.
     */
    public static LongSupplier clock = System::currentTimeMillis;
    
    /**
     * Reads clock on every call, so two calls within one method can return different values;
     * methods that compare several timestamps read it once into a local.
     */
    private static long now() { return clock.getAsLong(); }

    // Clear all gameplay/physical data required
    public static void clearPlayerData(Player player) {
        if (player == null) return;
        PlayerData data = getOrCreateData(player);
        
        // A standing pee has no seat entry, and its locked position is the urinal block itself, so
        // the block at the floored locked coordinates is set back to not dirty. This runs only on
        // the server-side level.
        if (data.peeingTicks > 0 && !activeSeats.containsKey(player.getUUID()) && !player.level().isClientSide()) {
            BlockPos uPos = new BlockPos(Mth.floor(data.lockedX), Mth.floor(data.lockedY), Mth.floor(data.lockedZ));
            BlockState bState = player.level().getBlockState(uPos);
            if (bState.getBlock() instanceof UrinalBlock) {
                player.level().setBlock(uPos, bState.setValue(UrinalBlock.DIRTY, false), Block.UPDATE_ALL);
            }
        }
        
        // The relieving flag on the player-side holder is cleared first, because once the record
        // is gone nothing here would clear it later.
        if (player instanceof SoiledHolder holder) {
            holder.pgctoilet$setRelieving(false);
        }
        // After removal, the next access rebuilds a record with default values, including a full
        // countdown.
        playerNeeds.remove(player.getUUID());
        // The seat entity is discarded too. If the level no longer holds that entity, getEntity
        // returns null and only the map entry is dropped.
        UUID seatId = activeSeats.remove(player.getUUID());
        if (seatId != null && player.level() instanceof ServerLevel world) {
            Entity seat = world.getEntity(seatId);
            if (seat != null) seat.discard();
        }
    }
    
    /**
     * Sends the sound as a direct holder to every player in the level except source, centred on
     * the block at pos, with a fixed volume of 0.4 and pitch 1.0. Each packet carries its own
     * random seed from the level's random. The source player is skipped, so their own client never
     * gets the sound through this method.
     */
    public static void broadcastNeedsSound(ServerLevel world, Player source, BlockPos pos, SoundEvent event) {
        var entry = Holder.direct(event);
        float volume = 0.4f;
        for (ServerPlayer p : world.players()) {
            if (p == source) continue;
            p.connection.send(new ClientboundSoundPacket(entry, SoundSource.PLAYERS, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, volume, 1.0f, world.getRandom().nextLong()));
        }
    }

    /**
     * Mutable per-player record. countdown starts at the countdownTicks value configured when the
     * record is created. The locked fields hold the position, yaw and pitch captured in
     * startPeeing. The int fields ending in Ticks are counted down in tick, and the long fields
     * are now() timestamps in milliseconds that serve as cooldown anchors.
     */
    private static class PlayerData {
        double bowelMeter = 0;
        double bladderMeter = 0;
        int countdown = ModConfig.getConfig().countdownTicks;
        boolean alerted = false;
        int peeingTicks = 0;
        int poopingTicks = 0;
        double lockedX = 0, lockedY = 0, lockedZ = 0;
        float lockedYaw = 0, lockedPitch = 0;
        int peeTrailTicks = 0;
        int poopTrailTicks = 0;
        /**
         * Block the accident pee trail last tried to place a puddle at. Null means no attempt yet,
         * so the first trail tick always tries.
         */
        BlockPos lastTrailPos = null;
        boolean soiled = false;
        boolean wet = false;
        /**
         * Puddles placed successfully during the current accident trail. tick caps it at 3, and
         * each new trail resets it to 0.
         */
        int peeBlocksPlaced = 0;
        int soiledTicks = 0;
        int wetTicks = 0;
        long lastPoopSoundTime = 0;
        long lastPeeSoundTime = 0;
        long lastPoopStruggleSoundTime = 0;
        boolean isPoopStrugglingActive = false; // Flag for continuous meter reduction
        long lastMeterReductionTime = 0;
        /**
         * Refreshed by every handleStruggle call; tick ends the strain once this is more than 1000
         * ms old.
         */
        long lastStrugglePacketTime = 0;
        
        /**
         * Puddles placed in the current outdoor session. handleOutdoorRelieve resets it whenever
         * more than 1500 ms pass between calls, and that gap is what separates one session from
         * the next.
         */
        int outdoorPeeBlocksPlaced = 0;
        long lastOutdoorPeeTime = 0;
        long lastOutdoorPuddlePlaceTime = 0;
    }

    /**
     * A null player gets a throwaway record that is never stored, so reads return defaults and
     * writes are lost. Otherwise computeIfAbsent creates at most one record per UUID, even when
     * called from several threads.
     */
    private static PlayerData getOrCreateData(Player player) {
        if (player == null) return new PlayerData();
        return playerNeeds.computeIfAbsent(player.getUUID(), k -> new PlayerData());
    }

    /**
     * Sends nothing when the player or its connection is null. Peeing is sent as a boolean derived
     * from peeingTicks, and seated as whether activeSeats has an entry; the raw tick counts are
     * not sent.
     */
    public static void sync(ServerPlayer player) {
        if (player == null || player.connection == null) return;

        PlayerData data = getOrCreateData(player);
        NetworkPlatform.sendSync(player, data.bowelMeter, data.bladderMeter, data.peeingTicks > 0, activeSeats.containsKey(player.getUUID()), data.countdown, data.isPoopStrugglingActive);
    }

    // Getters
    public static double getBowelMeter(Player player) { return player == null ? 0 : getOrCreateData(player).bowelMeter; }
    public static double getBladderMeter(Player player) { return player == null ? 0 : getOrCreateData(player).bladderMeter; }
    /**
     * A null player reports the full configured countdown instead of 0, the same value a freshly
     * created record holds.
     */
    public static int getCountdown(Player player) { return player == null ? ModConfig.getConfig().countdownTicks : getOrCreateData(player).countdown; }
    // Setters
    public static void setBowelMeter(Player player, double val) {
        if (player == null) return;
        // The value is clamped into [0, maxCapacity]. For example, with maxCapacity 100, setting
        // 130 stores 100 and setting -5 stores 0. A ServerPlayer is synced at once; any other
        // Player instance only changes locally.
        double max = ModConfig.getConfig().maxCapacity;
        getOrCreateData(player).bowelMeter = Math.max(0, Math.min(val, max));
        if (player instanceof ServerPlayer sp) sync(sp);
    }

    public static void setBladderMeter(Player player, double val) {
        if (player == null) return;
        // Same clamping and syncing as setBowelMeter.
        double max = ModConfig.getConfig().maxCapacity;
        getOrCreateData(player).bladderMeter = Math.max(0, Math.min(val, max));
        if (player instanceof ServerPlayer sp) sync(sp);
    }

    public static void setCountdown(Player player, int val) {
        if (player == null) return;
        // Stored without clamping and without syncing. tick overwrites it with countdownTicks on
        // any call where neither meter is at capacity.
        getOrCreateData(player).countdown = val;
    }

    public static void startPeeing(ServerPlayer player, BlockPos pos, Direction dir, boolean atToilet) {
        // Starts a relieve of up to 40 ticks at pos, facing away from dir. Creative and spectator
        // players are ignored. Away from a toilet this needs a non-empty bladder. At a toilet it
        // continues with an empty bladder, so pooping alone can start, and with both meters empty
        // it still locks the pose and syncs.
        if (player == null || player.isCreative() || player.isSpectator()) return;
        PlayerData data = getOrCreateData(player);
        if (!atToilet && data.bladderMeter <= 0 && data.bowelMeter <= 0) return;
        
        float startVol = atToilet ? 0.5f : 1.0f;
        // 40 is the longest the pee can last. tick drains 10 from the bladder per tick and stops
        // as soon as the bladder is empty; for example, a bladder of 35 ends after 4 ticks (25,
        // 15, 5, 0).
        if (data.bladderMeter > 0) { 
            data.peeingTicks = 40; 
            // The starting sound goes to everyone except the player.
            broadcastNeedsSound((ServerLevel) player.level(), player, pos, ToiletReal.PEEING_EVENT);
            data.lastPeeSoundTime = now();
        }
        else if (!atToilet) return;
        
        // Pooping starts only at a toilet. It gets the same 40-tick window, and its sound plays on
        // half of the starts.
        if (atToilet && data.bowelMeter > 0) { 
            data.poopingTicks = 40; 
            if (ThreadLocalRandom.current().nextDouble() < 0.5) {
                broadcastNeedsSound((ServerLevel) player.level(), player, pos, ToiletReal.POOP_NORMAL_EVENT);
            }
        } 
        
        // The locked point is the block centre, raised by 0.3 when seated. visualTick measures
        // drift from this point, and the urinal cleanup floors it back to the block.
        data.lockedX = pos.getX() + 0.5; 
        data.lockedY = pos.getY() + (atToilet ? 0.3 : 0.0); 
        data.lockedZ = pos.getZ() + 0.5;
        // The yaw faces the opposite of dir; for example, dir NORTH gives the yaw of SOUTH. Pitch
        // looks further down when standing (30) than when seated (10).
        data.lockedYaw = dir.getOpposite().toYRot();
        data.lockedPitch = atToilet ? 10.0f : 30.0f;
        
        if (player instanceof SoiledHolder holder) {
            // The relieving flag is set only for a standing pee; a seated relieve leaves it false.
            holder.pgctoilet$setRelieving(!atToilet && data.peeingTicks > 0);
        }
        
        sync(player);
    }

    /**
     * Empties only the bowel, yet it also clears both stains and the alert and restores the full
     * countdown. The bladder meter is left as it is. The soiledTicks and wetTicks timers are not
     * reset here.
     */
    public static void resetBowel(Player player) {
        if (player == null) return;
        PlayerData data = getOrCreateData(player);
        data.bowelMeter = 0; 
        data.alerted = false; 
        data.countdown = ModConfig.getConfig().countdownTicks;
        data.soiled = false;
        data.wet = false;
        if (player instanceof SoiledHolder holder) {
            holder.pgctoilet$setSoiled(false);
            holder.pgctoilet$setWet(false);
        }
        if (player instanceof ServerPlayer sp) sync(sp);
    }

    public static void readFromNbt(Player player, CompoundTag nbt) {
        // Restores the persisted meters, countdown, alert and stain flags. A missing meter key
        // loads as 0, and NaN is also turned into 0 before the value is clamped into [0,
        // maxCapacity].
        if (player == null || nbt == null) return;
        PlayerData data = getOrCreateData(player);
        
        double bowel = nbt.contains("pgctoilet:bowelMeter") ? nbt.getDouble("pgctoilet:bowelMeter") : 0;
        double bladder = nbt.contains("pgctoilet:bladderMeter") ? nbt.getDouble("pgctoilet:bladderMeter") : 0;
        
        // Guard against NaN values from corrupted data
        if (Double.isNaN(bowel)) bowel = 0;
        if (Double.isNaN(bladder)) bladder = 0;
        
        double max = ModConfig.getConfig().maxCapacity;
        
        data.bowelMeter = Math.max(0, Math.min(bowel, max));
        data.bladderMeter = Math.max(0, Math.min(bladder, max));
        
        // Any exception while reading the saved countdown leaves the configured default in place.
        int loadedCountdown = ModConfig.getConfig().countdownTicks;
        if (nbt.contains("pgctoilet:countdown")) {
            try {
                loadedCountdown = nbt.getInt("pgctoilet:countdown");
            } catch (Exception ignored) {}
        }
        // A saved countdown is kept only while a meter is still at capacity, clamped into [1,
        // countdownTicks]. For example, with countdownTicks 600, a saved 900 loads as 600 and a
        // saved 0 loads as 1, which still lets the next capped tick trigger because prevCountdown
        // is above zero. Otherwise the full countdown is used.
        data.countdown = (data.bowelMeter >= max || data.bladderMeter >= max) ? Math.max(1, Math.min(loadedCountdown, ModConfig.getConfig().countdownTicks)) : ModConfig.getConfig().countdownTicks;
        
        // A missing key reads as false.
        data.alerted = nbt.getBoolean("pgctoilet:alerted");
        // The isSoiled key wins when present, and the soiled key is read as a fallback; writeToNbt
        // only ever writes isSoiled.
        data.soiled = nbt.contains("pgctoilet:isSoiled") ? nbt.getBoolean("pgctoilet:isSoiled") : (nbt.contains("pgctoilet:soiled") && nbt.getBoolean("pgctoilet:soiled"));
        data.wet = nbt.getBoolean("pgctoilet:isWet");
        // Stain timers are not saved, so a loaded stain starts its 1200 ticks again.
        data.soiledTicks = data.soiled ? 1200 : 0;
        data.wetTicks = data.wet ? 1200 : 0;
        
        // Mirrors the loaded flags onto the player-side holder so both views agree.
        if (player instanceof SoiledHolder holder) {
            holder.pgctoilet$setSoiled(data.soiled);
            holder.pgctoilet$setWet(data.wet);
        }
    }

    /**
     * Writes the six persisted values under namespaced keys that readFromNbt reads back. The
     * peeing and pooping timers, trails, locked pose, sound timestamps and stain timers are not
     * written.
     */
    public static void writeToNbt(Player player, CompoundTag nbt) {
        if (player == null || nbt == null) return;
        PlayerData data = getOrCreateData(player);
        nbt.putDouble("pgctoilet:bowelMeter", data.bowelMeter);
        nbt.putDouble("pgctoilet:bladderMeter", data.bladderMeter);
        nbt.putInt("pgctoilet:countdown", data.countdown);
        nbt.putBoolean("pgctoilet:alerted", data.alerted);
        nbt.putBoolean("pgctoilet:isSoiled", data.soiled);
        nbt.putBoolean("pgctoilet:isWet", data.wet);
    }

    /**
     * Ends all seated relieving: pooping stops, the poop sounds are cut off, and a pee in progress
     * is finished through stopPeeingAndClean. The seated argument reflects whether an entry was
     * actually removed. A player with no entry is therefore treated as standing, which is the path
     * that resets a urinal at the locked position.
     */
    public static void onPlayerLeaveSeat(ServerPlayer sp) {
        if (sp == null) return;
        boolean seated = activeSeats.remove(sp.getUUID()) != null;
        PlayerData data = getOrCreateData(sp);
        data.poopingTicks = 0;
        stopAllPoopSounds(sp);
        stopPeeingAndClean(sp, data, seated);
        data.peeingTicks = 0; // Critical: Stop peeing if dismounted
        sync(sp);
    }

    /**
     * Main tick logic.
     */
    public static void tick(ServerPlayer player) {
        // Steps run in a fixed order: seat and game-mode guards, the struggle timeout, accident
        // trails, stain timers, peeing, then pooping or seated drain, the warning flag, and the
        // capacity countdown. A single sync is sent at the end if any step changed state, though
        // some guards sync on their own. Dead players are skipped, so no timer advances while
        // dead.
        if (player == null || !player.isAlive()) return;

        // Dismount Protection
        UUID seatId = activeSeats.get(player.getUUID());
        // A seat entry without a SeatEntity vehicle means the player got off the seat; the entry
        // is cleared and relieving stopped before atToilet is read below.
        if (seatId != null && !(player.getVehicle() instanceof SeatEntity)) {
            onPlayerLeaveSeat(player);
        }

        PlayerData data = getOrCreateData(player);
        
        // Ensure creative/spectator players are always clean
        if (player.isCreative() || player.isSpectator()) {
            // These players return before any meter, timer or countdown logic, so their survival
            // state is frozen while in these modes rather than reset.
            if (data.peeingTicks > 0 || data.poopingTicks > 0) {
                data.poopingTicks = 0;
                stopAllPoopSounds(player);
                stopPeeingAndClean(player, data, activeSeats.containsKey(player.getUUID()));
                sync(player);
            }
            return;
        }

        // Riding anything other than a seat cancels relieving. Standing is passed, so a urinal at
        // the locked position is reset, and the tick then carries on.
        if (player.getVehicle() != null && !(player.getVehicle() instanceof SeatEntity)) {
            if (data.peeingTicks > 0 || data.poopingTicks > 0) {
                data.poopingTicks = 0;
                stopAllPoopSounds(player);
                stopPeeingAndClean(player, data, false);
                sync(player);
            }
        }
        
        // Safety timeout: If client stops sending packets (e.g. disconnected while holding), stop straining after 1s
        if (data.isPoopStrugglingActive && (now() - data.lastStrugglePacketTime > 1000)) {
            stopAllPoopSounds(player);
            setStruggling(player, data, false);
            data.poopingTicks = 0; // Also stop the "standing-up" straining pose if we lost connection mid-strain
            sync(player);
        }

        // Records whether any step below changed synced data, so that sync runs only once at the
        // end.
        boolean changed = false;
        // Read after the guards above, so it reflects a seat entry that may just have been
        // removed.
        boolean atToilet = activeSeats.containsKey(player.getUUID());

        // Server-side visual events (Trail logic)
        if (data.peeTrailTicks > 0) {
            // peeBlocksPlaced is 1 only after the first puddle succeeds, so this sound is sent on
            // every tick while the count stays at 1.
            if (data.peeBlocksPlaced == 1) {
                broadcastNeedsSound((ServerLevel) player.level(), player, player.blockPosition(), ToiletReal.PEEING_EVENT);
            }
            data.peeTrailTicks--;
            
            // Reduce bladder over time to make it "empty over time"
            data.bladderMeter = Math.max(0, data.bladderMeter - 35.0); // Faster reduction for the trail
            
            data.wet = true;
            data.wetTicks = 1200;
            if (player instanceof SoiledHolder holder) holder.pgctoilet$setWet(true);
            changed = true;

            if (data.peeBlocksPlaced < 3) {
                // Each block is tried only once in a row. lastTrailPos is updated even when
                // placement fails, so a failed block is retried only after the player leaves it
                // and comes back.
                if (data.lastTrailPos == null || !player.blockPosition().equals(data.lastTrailPos)) {
                    if (placePuddleSingle(player.level(), player.blockPosition())) {
                        data.peeBlocksPlaced++;
                    }
                    data.lastTrailPos = player.blockPosition();
                }
            }
           
            if (data.peeTrailTicks <= 0) {
                data.peeTrailTicks = 0;
                // Stop the trail sound when finished
                if (player.connection != null) {
                    // The stop packet goes only to this player's own client.
                    player.connection.send(new ClientboundStopSoundPacket(ToiletReal.PEEING_ID, SoundSource.PLAYERS));
                }
            }
        }

        // The poop accident finishes in one tick. Two poop blocks are tried at random x and z
        // offsets of -1, 0 or +1 (the cast truncates values in (-1.5, 1.5) toward zero), so both
        // tries can land on the same block. The bowel is then emptied and the player soiled.
        if (data.poopTrailTicks > 0) {
            data.poopTrailTicks = 0; // complete in one step
            for (int i = 0; i < 2; i++) {
                ThreadLocalRandom rng = ThreadLocalRandom.current();
                BlockPos offsetPos = player.blockPosition().offset((int)((rng.nextDouble() - 0.5) * 3), 0, (int)((rng.nextDouble() - 0.5) * 3));
                BlockState state = player.level().getBlockState(offsetPos);

                // A pee puddle on the spot is first passed to placePuddleSingle, which moves a
                // puddle to a free neighbour when the target already holds one; the spot is then
                // overwritten with poop. Any other block takes poop only if it is air or
                // replaceable.
                if (state.getBlock() instanceof PeePuddleBlock) {
                    placePuddleSingle(player.level(), offsetPos);
                    player.level().setBlock(offsetPos, ToiletReal.POOP_BLOCK.defaultBlockState(), Block.UPDATE_ALL);
                } else if (state.isAir() || state.canBeReplaced()) {
                    player.level().setBlock(offsetPos, ToiletReal.POOP_BLOCK.defaultBlockState(), Block.UPDATE_ALL);
                }
            }
            broadcastNeedsSound((ServerLevel) player.level(), player, player.blockPosition(), ToiletReal.POOP_LIGHT_EVENT);

            // Bowel emptied, player becomes soiled
            data.bowelMeter = 0;
            data.soiled = true;
            // When a countdown trigger has set soiledTicks to 20, this branch runs first on the
            // next tick and raises it to 1200 before the timer below counts down.
            data.soiledTicks = 1200;
            if (player instanceof SoiledHolder holder) {
                holder.pgctoilet$setSoiled(true);
            }
            changed = true;

            if (player.level() instanceof ServerLevel serverLevel) {
                serverLevel.sendParticles(
                    new DustParticleOptions(new Vector3f(0.25f, 0.15f, 0.05f), 1.5F),
                    player.getX(), player.getY() + 0.5, player.getZ(),
                    10, 0.4, 0.4, 0.4, 0.05
                );
            }
            if (player.connection != null) {
                player.connection.send(new ClientboundStopSoundPacket(ToiletReal.POOP_HARD_ID, SoundSource.PLAYERS));
                player.connection.send(new ClientboundStopSoundPacket(ToiletReal.POOP_LIGHT_ID, SoundSource.PLAYERS));
                player.connection.send(new ClientboundStopSoundPacket(ToiletReal.POOP_NORMAL_ID, SoundSource.PLAYERS));
            }
        }

        // Each stain flag clears itself once its timer runs down to 0. Any refresh, such as a
        // trail tick or a new accident, restarts the timer at 1200.
        if (data.soiledTicks > 0) {
            data.soiledTicks--;
            if (data.soiledTicks <= 0) {
                data.soiled = false;
                if (player instanceof SoiledHolder holder) holder.pgctoilet$setSoiled(false);
            }
        }
        if (data.wetTicks > 0) {
            data.wetTicks--;
            if (data.wetTicks <= 0) {
                data.wet = false;
                if (player instanceof SoiledHolder holder) holder.pgctoilet$setWet(false);
            }
        }

        // While peeing, the view is forced to the locked yaw and pitch every tick, with up to 4
        // degrees of random shake either way when also pooping. The bladder drains by 10 per tick.
        if (data.peeingTicks > 0) {
            // Lock view strongly
            float targetYaw = data.lockedYaw;
            float targetPitch = data.lockedPitch;

            // If pooping at the same time, add shivering
            if (data.poopingTicks > 0) {
                ThreadLocalRandom rng = ThreadLocalRandom.current();
                targetYaw += (float)((rng.nextDouble() - 0.5) * 8.0);
                targetPitch += (float)((rng.nextDouble() - 0.5) * 8.0);
            }

            player.setYRot(targetYaw);
            player.setXRot(targetPitch);

            data.bladderMeter = Math.max(0, data.bladderMeter - 10.0);
            long now = now();
            
            // Occasional peeing sound loop - use 2000ms check
            if (data.peeingTicks > 1 && (now - data.lastPeeSoundTime > 2000)) {
                broadcastNeedsSound((ServerLevel) player.level(), player, player.blockPosition(), ToiletReal.PEEING_EVENT);
                data.lastPeeSoundTime = now;
            }

            // Water sound on the last peeing tick while seated
            if (data.peeingTicks == 1 && atToilet) {
                   player.level().playSound(null, 
                    new BlockPos(Mth.floor(data.lockedX), Mth.floor(data.lockedY), Mth.floor(data.lockedZ)),
                    SoundEvents.WATER_AMBIENT, SoundSource.BLOCKS, 0.4f, 1.2f);
            }

            data.peeingTicks--;
            
            // Magic: if standing peeing fire -> water
            if (data.poopingTicks <= 0 && !atToilet) {
                if (player.level() instanceof ServerLevel serverLevel) {
                    if (player.isOnFire()) {
                        player.clearFire();
                        serverLevel.playSound(null, player.blockPosition(), SoundEvents.FIRE_EXTINGUISH, SoundSource.BLOCKS, 0.5f, 1.0f);
                    }
                }
            }
            changed = true;
            // Peeing ends when the 40-tick window runs out or the bladder is empty, whichever
            // comes first.
            if (data.peeingTicks <= 0 || data.bladderMeter <= 0) {
                stopPeeingAndClean(player, data, atToilet);
            }
        }

        // Pooping needs a SeatEntity vehicle. Without one it is cancelled, and if the player rides
        // nothing at all, their view is set to the locked angles this once.
        if (data.poopingTicks > 0) {
            // Check that current vehicle is actually our seat entity
            if (!(player.getVehicle() instanceof SeatEntity)) {
                data.poopingTicks = 0;
                if (player.connection != null) {
                    player.connection.send(new ClientboundStopSoundPacket(ToiletReal.POOP_NORMAL_ID, SoundSource.PLAYERS));
                }
                if (player.getVehicle() == null) {
                    player.setYRot(data.lockedYaw);
                    player.setXRot(data.lockedPitch);
                }
                changed = true;
            } else {
                data.poopingTicks--;
                Level level = player.level();
                BlockPos bp = player.blockPosition();
                long now = now();
                
                // Each tick has a 15% chance to play the normal poop sound, limited to once every
                // 4500 ms.
                if (data.bowelMeter > 0 && ThreadLocalRandom.current().nextDouble() < 0.15 && (now - data.lastPoopSoundTime > 4500)) {
                    broadcastNeedsSound((ServerLevel) player.level(), player, bp, ToiletReal.POOP_NORMAL_EVENT);
                    data.lastPoopSoundTime = now;
                }

                if (level instanceof ServerLevel serverLevel) {
                    serverLevel.sendParticles(new DustParticleOptions(new Vector3f(0.25f, 0.15f, 0.05f), 1.5f), player.getX(), player.getY() + 0.5, player.getZ(), 5, 0.2, 0.1, 0.2, 0.0);
                }

                // Passive meter reduction unless struggling
                if (!data.isPoopStrugglingActive) {
                    // The passive drain is 2 per tick on both meters. While struggling,
                    // handleStruggle does the draining instead, on its own 250 ms schedule.
                    data.bowelMeter = Math.max(0, data.bowelMeter - 2.0);
                    data.bladderMeter = Math.max(0, data.bladderMeter - 2.0);
                }

                // Shivering while pooping
                if (data.poopingTicks > 0) {
                    ThreadLocalRandom rng = ThreadLocalRandom.current();
                    player.setYRot(data.lockedYaw + (float)((rng.nextDouble() - 0.5) * 8.0));
                    player.setXRot(data.lockedPitch + (float)((rng.nextDouble() - 0.5) * 8.0));
                }
                changed = true;

                // When the pooping window ends, the alert is cleared and the countdown restored
                // even if the meters are still high; the warning check below sets alerted again on
                // the same tick in that case.
                if (data.poopingTicks <= 0) {
                    data.alerted = false;
                    data.countdown = ModConfig.getConfig().countdownTicks;
                }
            }
        } else if (activeSeats.containsKey(player.getUUID())) {
            // Seated Auto-Reduction: If someone is sitting on an active seat, their needs decrease gradually
            if (data.bowelMeter > 0 || data.bladderMeter > 0) {
                 // 0.5 per tick on each meter; for example, a bowel of 50 empties after 100 ticks
                 // of sitting.
                 data.bowelMeter = Math.max(0, data.bowelMeter - 0.5);
                 data.bladderMeter = Math.max(0, data.bladderMeter - 0.5);
                 changed = true;
            }
        }

        // alerted follows the warning threshold: it is cleared once both meters are below it and
        // set once either reaches it. writeToNbt persists it, but sync does not send it.
        double threshold = ModConfig.getConfig().warningThreshold;
        boolean activeWarning = (data.bowelMeter >= threshold || data.bladderMeter >= threshold);

        if (data.bowelMeter < threshold && data.bladderMeter < threshold) {
            data.alerted = false;
        } else if (activeWarning && !data.alerted) {
            data.alerted = true;
        }

        // Critical Accident Countdown
        double max = ModConfig.getConfig().maxCapacity;
        int countdownTicks = ModConfig.getConfig().countdownTicks;
        // While either meter is at capacity, the countdown drops by updateRate on each call, not
        // by 1. For example, countdownTicks 600 with updateRate 20 triggers on the 30th capped
        // tick. An updateRate of zero or less is treated as 20.
        if (data.bowelMeter >= max || data.bladderMeter >= max) {
            int prevCountdown = data.countdown;
            int rate = ModConfig.getConfig().updateRate;
            if (rate <= 0) rate = 20;
            data.countdown -= rate; // Subtract configured ticks every interval
            changed = true;

            // Fires only on the step that crosses from above zero to zero or below, so a countdown
            // already at or below zero does not fire again. If countdownTicks itself is zero or
            // less, every capped tick triggers.
            boolean triggered = (data.countdown <= 0 && prevCountdown > 0) || countdownTicks <= 0;
            // With accidents disabled, the countdown simply restarts and the meter stays at
            // capacity.
            if (triggered && !ModConfig.getConfig().enableAccidents) data.countdown = countdownTicks;
            else if (triggered) {
                // Bowel accident: arms the one-tick poop trail for the next tick and marks the
                // player soiled with a 20-tick timer, which the trail then raises to 1200.
                if (data.bowelMeter >= max) { data.poopTrailTicks = 1; data.soiled = true; data.soiledTicks = 20; if (player instanceof SoiledHolder h) h.pgctoilet$setSoiled(true); }
                // Bladder accident: starts a 10-tick pee trail and resets its puddle tracking.
                if (data.bladderMeter >= max) { data.peeTrailTicks = 10; data.lastTrailPos = null; data.peeBlocksPlaced = 0; }
                data.countdown = countdownTicks;
                data.alerted = false;
                
                if (player.level() instanceof ServerLevel world) {
                    // Dirt and honey block particles at the player mark the accident.
                    world.sendParticles(new BlockParticleOption(ParticleTypes.BLOCK, Blocks.DIRT.defaultBlockState()), player.getX(), player.getY() + 0.5, player.getZ(), 20, 0.3, 0.3, 0.3, 0.0);
                    world.sendParticles(new BlockParticleOption(ParticleTypes.BLOCK, Blocks.HONEY_BLOCK.defaultBlockState()), player.getX(), player.getY() + 0.5, player.getZ(), 10, 0.2, 0.2, 0.2, 0.0);
                }
                player.playSound(SoundEvents.SLIME_BLOCK_BREAK, 0.4f, 1.0f);
            }
        } else {
            data.countdown = countdownTicks; // Always keep countdown ready for configured ticks
        }

        if (changed) sync(player);
    }

    public static void handleItemUse(Player player, ItemStack stack) {
        // Raises meters for the item being used, picking the amount from its use animation and
        // from substrings of its registry path. Drinks feed the bladder. Food items with the EAT
        // animation feed the bowel, and juicy foods add some bladder pressure as well. All changes
        // go through the clamping, syncing setters.
        if (player == null || stack == null || !player.isAlive()) return;
        
        UseAnim action = stack.getUseAnimation();
        ResourceLocation id = BuiltInRegistries.ITEM.getKey(stack.getItem());
        // The tests below look only at the lowercase path, without the namespace, so any item
        // whose path contains a matching word counts.
        String path = id.getPath().toLowerCase();

        // Drinks increase bladder pressure (detailed based on type)
        if (action == UseAnim.DRINK) {
            // The first match wins: milk bucket 1.0, a path containing water or potion 0.5, honey
            // 0.3, and any other drink 0.4. For example, with bladderIncrement 20, a potion adds
            // 10.
            double multiplier = 0.4; // Base for other drinks
            if (stack.getItem() instanceof MilkBucketItem) multiplier = 1.0;
            else if (path.contains("water") || path.contains("potion")) multiplier = 0.5;
            else if (path.contains("honey")) multiplier = 0.3;

            double add = ModConfig.getConfig().bladderIncrement * multiplier;
            setBladderMeter(player, getBladderMeter(player) + add);
        } 
        // Foods can increase bowel pressure (detailed based on type)
        else if (stack.has(DataComponents.FOOD) && action == UseAnim.EAT) {
            FoodProperties food = stack.get(DataComponents.FOOD);
            if (food == null) return;
            
            double baseAdd = ModConfig.getConfig().bowelIncrement;
            double multiplier = 0.3;
            
            // Raw and meat are separate tests. A path with raw and beef counts as raw meat (1.5),
            // one with only raw as raw non-meat (1.0), cooked meat gets 0.3 and anything else
            // 0.25.
            boolean isRaw = path.contains("raw") || path.contains("rotten") || path.contains("spider") || path.contains("poison");
            boolean isMeat = stack.is(ItemTags.MEAT) || path.contains("meat") || path.contains("beef") || path.contains("pork") || path.contains("chicken") || path.contains("mutton") || path.contains("rabbit") || path.contains("fish");

            if (isMeat) {
                multiplier = isRaw ? 1.5 : 0.3; // Raw meat high, cooked meat primary
            } else {
                multiplier = isRaw ? 1.0 : 0.25; // Vegetables/others have lower factor
            }

            // Nutrition factor scaling: higher nutrition = more filling = more needs
            multiplier *= (1.0 + (food.nutrition() * 0.1));

            // For example, cooked meat with nutrition 8 adds 0.3 × 1.8 = 0.54 of bowelIncrement,
            // and raw meat with nutrition 3 adds 1.5 × 1.3 = 1.95 of it.
            setBowelMeter(player, getBowelMeter(player) + baseAdd * multiplier);
            
            // Juicy/wet foods slightly increase bladder pressure proportional to nutrition
            if (path.contains("soup") || path.contains("stew") || path.contains("melon") || path.contains("apple") || path.contains("berry")) {
                // Adds 15% of bladderIncrement, scaled by the same nutrition factor; for example,
                // nutrition 6 adds 0.15 × 1.6 = 0.24 of it.
                setBladderMeter(player, getBladderMeter(player) + ModConfig.getConfig().bladderIncrement * 0.15 * (1.0 + (food.nutrition() * 0.1)));
            }
        }
    }

    public static void resetBladder(Player player) {
        // The bladder counterpart of resetBowel, except that the stains are left alone.
        if (player == null) return;
        PlayerData data = getOrCreateData(player);
        data.bladderMeter = 0; 
        data.alerted = false; 
        data.countdown = ModConfig.getConfig().countdownTicks;
        if (player instanceof ServerPlayer sp) sync(sp);
    }

    public static void handlePlayerDeath(Player player) {
        // Clears meters, stains, relieving and struggling, then takes the player off any seat.
        // peeTrailTicks, poopTrailTicks, soiledTicks and wetTicks are not zeroed here.
        if (player == null) return;
        PlayerData data = getOrCreateData(player);
        
        // Clear everything
        data.bowelMeter = 0;
        data.bladderMeter = 0;
        data.countdown = ModConfig.getConfig().countdownTicks;
        data.alerted = false;
        data.soiled = false;
        data.wet = false;
        data.peeingTicks = 0;
        data.poopingTicks = 0;
        
        // Goes through setStruggling, so the holder flag is cleared together with the record's.
        setStruggling(player, data, false);
        
        if (player instanceof SoiledHolder holder) {
            holder.pgctoilet$setSoiled(false);
            holder.pgctoilet$setWet(false);
            holder.pgctoilet$setRelieving(false);
        }
        
        // Teleport out of toilet on death
        UUID seatId = activeSeats.remove(player.getUUID());
        if (seatId != null && player.level() instanceof ServerLevel world) {
            Entity seat = world.getEntity(seatId);
            if (seat != null) {
                // Exit position in front of the seat
                double rad = Math.toRadians(seat.getYRot());
                double bX = -Math.sin(rad);
                double bZ = Math.cos(rad);
                BlockPos sPos = seat.blockPosition();
                player.teleportTo(sPos.getX() + 0.5 + bX * 0.8, sPos.getY(), sPos.getZ() + 0.5 + bZ * 0.8);
                seat.discard();
            }
        }
        
        if (player instanceof ServerPlayer sp) sync(sp);
    }

    /**
     * Handle active struggle report from client.
     */
    public static void handleStruggle(ServerPlayer player, boolean isJumping, boolean pushingW) {
        // Here atToilet means currently riding a SeatEntity, not having an activeSeats entry as in
        // tick.
        PlayerData data = getOrCreateData(player);
        boolean atToilet = player.getVehicle() instanceof SeatEntity;
        
        data.lastStrugglePacketTime = now(); // refresh liveness check
        
        // 1. Scenario if player is NOT on the toilet or has nothing left
        if (!atToilet || data.bowelMeter <= 0) {
            if (data.isPoopStrugglingActive) {
                stopAllPoopSounds(player);
                setStruggling(player, data, false);
                data.poopingTicks = 0; // Reset pose so he stands up
                sync(player);
            }
            return;
        }

        // 2. Scenario if player is on the toilet
        boolean isHolding = isJumping || pushingW;

        if (isHolding) {
            // Struggling starts on the first holding report. Setting lastPoopStruggleSoundTime to
            // 0 makes the strain sound play at once below, and poopingTicks 40 starts the pose.
            if (!data.isPoopStrugglingActive) {
                setStruggling(player, data, true);
                data.lastPoopStruggleSoundTime = 0;
                data.poopingTicks = 40; // start/reset pose animation
                sync(player); // Sync flag so client 3rd-person animation and loop trigger immediately
            }
        } else {
            if (data.isPoopStrugglingActive) {
                stopAllPoopSounds(player);
                setStruggling(player, data, false);
                data.poopingTicks = 0; // Important: Stop the "struggling" pose if he isn't actively holding
                sync(player);
            }
            return;
        }

        // Keep struggling pose active while holding
        data.poopingTicks = Math.max(data.poopingTicks, 20);

        // Strain sound on cooldown (longer in jump mode)
        long now = now();
        long cooldown = isJumping ? 6700L : 3000L;
        // Holding jump replays the hard strain sound at most every 6700 ms, and holding forward
        // replays the light one every 3000 ms. Both modes share one timestamp, so switching modes
        // does not reset the wait.
        if (now - data.lastPoopStruggleSoundTime >= cooldown) {
            var event = isJumping ? ToiletReal.POOP_HARD_EVENT : ToiletReal.POOP_LIGHT_EVENT;
            broadcastNeedsSound((ServerLevel) player.level(), player, player.blockPosition(), event);
            data.lastPoopStruggleSoundTime = now;
        }

        // Continuous meter reduction, at most every 250ms
        if (now - data.lastMeterReductionTime >= 250) {
            data.bowelMeter = Math.max(0, data.bowelMeter - (isJumping ? 1.5 : 1.0));
            data.bladderMeter = Math.max(0, data.bladderMeter - (isJumping ? 4.0 : 3.0));
            data.lastMeterReductionTime = now;
            sync(player);
        }

        // Visual strain particles
        if (player.level() instanceof ServerLevel serverLevel) {
            serverLevel.sendParticles(
                new DustParticleOptions(new Vector3f(0.25f, 0.15f, 0.05f), 2.0F),
                player.getX(), player.getY() + 0.5, player.getZ(),
                isJumping ? 10 : 5, 0.3, 0.1, 0.3, 0.05f
            );
        }
    }

    /**
     * Keeps the record's flag and the holder's flag in step; every change to struggling in this
     * class goes through here.
     */
    private static void setStruggling(Player player, PlayerData data, boolean val) {
        data.isPoopStrugglingActive = val;
        if (player instanceof SoiledHolder h) {
            h.pgctoilet$setStruggling(val);
        }
    }

    /**
     * Only this player's client receives the three stop packets.
     */
    private static void stopAllPoopSounds(ServerPlayer player) {
        if (player.connection == null) return;
        player.connection.send(new ClientboundStopSoundPacket(ToiletReal.POOP_HARD_ID, SoundSource.PLAYERS));
        player.connection.send(new ClientboundStopSoundPacket(ToiletReal.POOP_LIGHT_ID, SoundSource.PLAYERS));
        player.connection.send(new ClientboundStopSoundPacket(ToiletReal.POOP_NORMAL_ID, SoundSource.PLAYERS));
    }

    public static void handleOutdoorRelieve(ServerPlayer player, boolean isSneaking) {
        // Each call is one step of relieving away from any seat. Without sneaking, the player pees
        // forward in an arc at 2 per call off the bladder. Sneaking drains both needs in place,
        // bowel first.
        if (player == null || !player.isAlive() || player.isSpectator()) return;
        if (player.getVehicle() instanceof SeatEntity || activeSeats.containsKey(player.getUUID())) return;

        PlayerData data = getOrCreateData(player);
        ServerLevel serverLevel = player.serverLevel();
        long now = now();

        // A gap of more than 1500 ms between calls starts a new session and resets the puddle
        // count. visualTick also reads lastOutdoorPeeTime to clear a stale relieving flag.
        if (now - data.lastOutdoorPeeTime > 1500) {
            data.outdoorPeeBlocksPlaced = 0;
        }
        data.lastOutdoorPeeTime = now;

        if (!isSneaking) {
            if (data.bladderMeter <= 0) return;

            data.bladderMeter = Math.max(0, data.bladderMeter - 2.0);
            if (player instanceof SoiledHolder holder) holder.pgctoilet$setRelieving(true);
            
            // The look vector comes from the current pitch and yaw. The origin sits 0.85 above the
            // feet and 0.15 forward horizontally.
            float pitch = player.getXRot();
            float yaw = player.getYRot();
            Vec3 look = Vec3.directionFromRotation(pitch, yaw);

            // Start slightly in front of player's chest/crotch
            double originX = player.getX() + look.x * 0.15;
            double originY = player.getY() + 0.85;
            double originZ = player.getZ() + look.z * 0.15;

            // Extinguish the player if burning
            if (player.isOnFire()) {
                player.clearFire();
                serverLevel.playSound(null, player.blockPosition(), SoundEvents.FIRE_EXTINGUISH, SoundSource.BLOCKS, 0.5f, 1.0f);
            }

            // Precompute trajectory and extinguish fire blocks along the arc
            for (double dist = 0.5; dist <= 3.2; dist += 0.5) {
                double cx = originX + look.x * dist;
                double cy = originY + look.y * dist - (dist * dist * 0.02);
                double cz = originZ + look.z * dist;
                BlockPos targetPos = new BlockPos(Mth.floor(cx), Mth.floor(cy), Mth.floor(cz));
                BlockState targetState = serverLevel.getBlockState(targetPos);
                if (targetState.is(Blocks.FIRE) || targetState.is(Blocks.SOUL_FIRE)) {
                    serverLevel.removeBlock(targetPos, false);
                    serverLevel.playSound(null, targetPos, SoundEvents.FIRE_EXTINGUISH, SoundSource.BLOCKS, 0.5f, 1.0f);
                } else if (targetState.getBlock() instanceof CampfireBlock && targetState.getValue(CampfireBlock.LIT)) {
                    serverLevel.setBlock(targetPos, targetState.setValue(CampfireBlock.LIT, false), Block.UPDATE_ALL);
                    serverLevel.playSound(null, targetPos, SoundEvents.FIRE_EXTINGUISH, SoundSource.BLOCKS, 0.5f, 1.0f);
                }
            }

            // Spawn a burst of particles with slight randomization
            ThreadLocalRandom rng = ThreadLocalRandom.current();
            // With a count of 0, sendParticles takes vx, vy and vz as one particle's motion,
            // scaled by the final 1.0, instead of as spread.
            for (int i = 0; i < 10; i++) {
                double offset = rng.nextDouble() * 0.4; // staggered slightly along trajectory
                double jitterX = (rng.nextDouble() - 0.5) * 0.02;
                double jitterY = (rng.nextDouble() - 0.5) * 0.02;
                double jitterZ = (rng.nextDouble() - 0.5) * 0.02;

                double px = originX + look.x * offset + jitterX;
                double py = originY + look.y * offset + jitterY;
                double pz = originZ + look.z * offset + jitterZ;

                double vx = look.x * 0.82 + jitterX * 0.3;
                double vy = look.y * 0.82 + 0.04; // slight upward lift for a visible arc
                double vz = look.z * 0.82 + jitterZ * 0.3;
                serverLevel.sendParticles(ModParticles.HONEY_LINE, px, py, pz, 0, vx, vy, vz, 1.0);
            }

            // Play sound less frequently
            if (now - data.lastPeeSoundTime > 1500) {
                broadcastNeedsSound(serverLevel, player, player.blockPosition(), ToiletReal.PEEING_EVENT);
                data.lastPeeSoundTime = now;
            }

            // Place at most 3 puddles per urination session (throttled)
            if (data.outdoorPeeBlocksPlaced < 3 && (now - data.lastOutdoorPuddlePlaceTime >= 1000)) {
                BlockPos puddlePos = null;

                // Find natural impact point sampling multiple trajectory steps
                for (double dist = 0.8; dist <= 3.2; dist += 0.25) {
                    double cx = originX + look.x * dist;
                    double cy = originY + look.y * dist - (dist * dist * 0.08);
                    double cz = originZ + look.z * dist;
                    BlockPos bPos = BlockPos.containing(cx, cy, cz);
                    
                    if (!serverLevel.getBlockState(bPos).isAir() && !(serverLevel.getBlockState(bPos).getBlock() instanceof PeePuddleBlock)) {
                        // Hit a block; place puddle right above it if supported
                        if (Block.canSupportCenter(serverLevel, bPos, Direction.UP)) {
                            puddlePos = bPos.above();
                            break;
                        }
                    }
                    if (serverLevel.getBlockState(bPos).isAir() || serverLevel.getBlockState(bPos).canBeReplaced()) {
                        // We are moving through empty space; check if we crossed the floor within the block coordinate
                        if (Block.canSupportCenter(serverLevel, bPos.below(), Direction.UP) && cy <= bPos.getY() + 0.6) {
                            puddlePos = bPos;
                            break;
                        }
                    }
                }

                // If trajectory missed (flying over air), find landing position below the arc
                if (puddlePos == null) {
                    // Looks 2.2 blocks ahead and scans the column from one block above foot level
                    // down to two below, for an open block on a supporting floor.
                    double landX = originX + look.x * 2.2;
                    double landZ = originZ + look.z * 2.2;
                    BlockPos checkCol = BlockPos.containing(landX, player.getY() + 1.0, landZ);
                    for (int dy = 0; dy >= -3; dy--) {
                        BlockPos p = checkCol.offset(0, dy, 0);
                        if ((serverLevel.getBlockState(p).isAir() || serverLevel.getBlockState(p).canBeReplaced()) && 
                            Block.canSupportCenter(serverLevel, p.below(), Direction.UP)) {
                            puddlePos = p;
                            break;
                        }
                    }
                }

                boolean placed = false;
                if (puddlePos != null) {
                    placed = placePuddleSingle(serverLevel, puddlePos);
                } else {
                    // Fallback to standard short-range pick
                    HitResult hit = player.pick(3.5, 1.0f, false);
                    if (hit.getType() == HitResult.Type.BLOCK) {
                        BlockHitResult blockHit = (BlockHitResult) hit;
                        if (blockHit.getDirection() == Direction.UP) {
                            placed = placePuddleSingle(serverLevel, blockHit.getBlockPos().above());
                        }
                    }
                }
                // Only successful placements count toward the limit of 3 puddles per session and
                // the 1000 ms spacing.
                if (placed) {
                    data.outdoorPeeBlocksPlaced++;
                    data.lastOutdoorPuddlePlaceTime = now;
                }
            }
            sync(player);
        } else {
            // Sneaking: drain both needs in place, with the same outcomes as an accident
            boolean hadNeed = (data.bowelMeter > 0 || data.bladderMeter > 0);
            if (!hadNeed) return;

            // Empty bowel if any exists
            if (data.bowelMeter > 0) {
                // The bowel drains 3.5 per call; for example, 10 takes three calls: 6.5, 3.0, then
                // 0. Poop goes under the player if that block is open or a puddle; otherwise it
                // goes one block behind, if that block is open.
                double drain = Math.min(data.bowelMeter, 3.5);
                data.bowelMeter -= drain;
                if (data.bowelMeter <= 0) {
                    BlockPos pos = player.blockPosition();
                    BlockState curState = serverLevel.getBlockState(pos);
                    if (curState.isAir() || curState.canBeReplaced() || curState.getBlock() instanceof PeePuddleBlock) {
                        serverLevel.setBlock(pos, ToiletReal.POOP_BLOCK.defaultBlockState(), Block.UPDATE_ALL);
                    } else {
                        BlockPos backPos = pos.relative(player.getDirection().getOpposite());
                        if (serverLevel.getBlockState(backPos).isAir() || serverLevel.getBlockState(backPos).canBeReplaced()) {
                            serverLevel.setBlock(backPos, ToiletReal.POOP_BLOCK.defaultBlockState(), Block.UPDATE_ALL);
                        }
                    }
                }

                // The poop sound plays at most every 1500 ms.
                if (now - data.lastPoopSoundTime > 1500) {
                    broadcastNeedsSound(serverLevel, player, player.blockPosition(), ToiletReal.POOP_NORMAL_EVENT);
                    data.lastPoopSoundTime = now;
                }

                serverLevel.sendParticles(
                    new DustParticleOptions(new Vector3f(0.25f, 0.15f, 0.05f), 1.5f),
                    player.getX(), player.getY() + 0.2, player.getZ(),
                    8, 0.3, 0.1, 0.3, 0.02
                );

                // If bowel became 0, we successfully emptied bowel
                if (data.bowelMeter <= 0) {
                    // Scans the inventory in slot order and uses up one item from the first stack
                    // that is paper or whose full id contains leaves or toilet_paper. With such an
                    // item the soiled stain is cleared; without one the player is soiled for 1200
                    // ticks.
                    boolean cleaned = false;
                    for (int i = 0; i < player.getInventory().getContainerSize(); i++) {
                        ItemStack item = player.getInventory().getItem(i);
                        if (item.isEmpty()) continue;
                        String id = BuiltInRegistries.ITEM.getKey(item.getItem()).toString();
                        if (item.is(Items.PAPER) || id.contains("leaves") || id.contains("toilet_paper")) {
                            item.shrink(1);
                            cleaned = true;
                            serverLevel.playSound(null, player.blockPosition(), SoundEvents.BUNDLE_DROP_CONTENTS, SoundSource.PLAYERS, 0.7f, 1.2f);
                            break;
                        }
                    }
                    if (cleaned) {
                        data.soiled = false;
                        data.soiledTicks = 0;
                        if (player instanceof SoiledHolder holder) holder.pgctoilet$setSoiled(false);
                    } else {
                        data.soiled = true;
                        data.soiledTicks = 1200;
                        if (player instanceof SoiledHolder holder) holder.pgctoilet$setSoiled(true);
                    }
                }
            }

            // Empty bladder if any exists
            if (data.bladderMeter > 0) {
                // The bladder drains 4.5 per call. A puddle at the feet follows the same limits as
                // outdoor relieving while standing: 3 per session, 1000 ms apart.
                double drain = Math.min(data.bladderMeter, 4.5);
                data.bladderMeter -= drain;

                // Place at most 3 puddles per urination session (throttled)
                if (data.outdoorPeeBlocksPlaced < 3 && (now - data.lastOutdoorPuddlePlaceTime >= 1000)) {
                    if (placePuddleSingle(serverLevel, player.blockPosition())) {
                        data.outdoorPeeBlocksPlaced++;
                        data.lastOutdoorPuddlePlaceTime = now;
                    }
                }

                if (now - data.lastPeeSoundTime > 2000) {
                    broadcastNeedsSound(serverLevel, player, player.blockPosition(), ToiletReal.PEEING_EVENT);
                    data.lastPeeSoundTime = now;
                }
            }

            sync(player);
        }
    }

    /**
     * Tries to place one puddle at pos, or at the first of north, south, east and west when pos
     * holds poop or a puddle. The chosen block must be air or replaceable, with a block below it
     * that can support its top face. Returns whether a block was set, which callers use to count
     * placements.
     */
    private static boolean placePuddleSingle(Level world, BlockPos pos) {
        BlockPos targetPos = pos;
        BlockState cur = world.getBlockState(targetPos);

        // Prevent placing puddle directly on top of or replacing a poop pile
        if (cur.getBlock() instanceof PoopBlock) {
            Direction[] dirs = {Direction.NORTH, Direction.SOUTH, Direction.EAST, Direction.WEST};
            boolean found = false;
            for (Direction d : dirs) {
                BlockPos adj = pos.relative(d);
                BlockState adjState = world.getBlockState(adj);
                // A neighbour must be open and must not already hold a puddle.
                if ((adjState.isAir() || adjState.canBeReplaced()) && !(adjState.getBlock() instanceof PeePuddleBlock)) {
                    if (Block.canSupportCenter(world, adj.below(), Direction.UP)) {
                        targetPos = adj;
                        cur = adjState;
                        found = true;
                        break;
                    }
                }
            }
            if (!found) return false;
        }

        // Occupied?
        if (cur.getBlock() instanceof PeePuddleBlock) {
            // Soak adjacent block instead
            Direction[] dirs = {Direction.NORTH, Direction.SOUTH, Direction.EAST, Direction.WEST};
            // Reached only when pos itself holds a puddle. After a redirect away from poop, cur is
            // never a puddle, so this branch is skipped.
            boolean found = false;
            for (Direction d : dirs) {
                BlockPos adj = pos.relative(d);
                BlockState adjState = world.getBlockState(adj);
                if (adjState.isAir() || adjState.canBeReplaced()) {
                    if (!(adjState.getBlock() instanceof PeePuddleBlock)) {
                        if (Block.canSupportCenter(world, adj.below(), Direction.UP)) {
                            targetPos = adj;
                            cur = adjState;
                            found = true;
                            break;
                        }
                    }
                }
            }
            if (!found) return false;
        }

        // The puddle's state is computed by the puddle block for the final position instead of
        // using its default state.
        if (cur.isAir() || cur.canBeReplaced()) {
            if (Block.canSupportCenter(world, targetPos.below(), Direction.UP)) {
                world.setBlock(targetPos, ((PeePuddleBlock)ToiletReal.PEE_PUDDLE).getStateAt(world, targetPos), Block.UPDATE_ALL);
                return true;
            }
        }
        return false;
    }

    /**
     * Sets both stains directly. A true flag gets a fresh 1200-tick timer and a false flag a zero
     * timer, so tick leaves the cleared one alone.
     */
    public static void setStainState(Player player, boolean wet, boolean soiled) {
        if (player == null) return;
        PlayerData data = getOrCreateData(player);
        data.wet = wet;
        data.wetTicks = wet ? 1200 : 0;
        data.soiled = soiled;
        data.soiledTicks = soiled ? 1200 : 0;
        
        if (player instanceof SoiledHolder holder) {
            holder.pgctoilet$setWet(wet);
            holder.pgctoilet$setSoiled(soiled);
        }
        
        if (player instanceof ServerPlayer sp) sync(sp);
    }

    /**
     * Arms the accident trails for the next tick without needing a full meter. Bladder starts a
     * 60-tick pee trail and marks the player wet; bowel arms the one-tick poop trail and marks
     * them soiled. The meters themselves are drained by the trail code in tick.
     */
    public static void triggerAccident(ServerPlayer player, boolean bladder, boolean bowel) {
        if (player == null) return;
        PlayerData data = getOrCreateData(player);
        if (bladder) { 
            data.peeTrailTicks = 60; 
            data.peeBlocksPlaced = 0; 
            data.wet = true; 
            data.wetTicks = 1200;
            if (player instanceof SoiledHolder h) h.pgctoilet$setWet(true);
        }
        if (bowel) { 
            data.poopTrailTicks = 1; 
            data.soiled = true; 
            data.soiledTicks = 1200;
            if (player instanceof SoiledHolder h) h.pgctoilet$setSoiled(true);
        }
        sync(player);
    }

    public static void stopPeeingAndClean(ServerPlayer player, PlayerData data, boolean atToilet) {
        // Does nothing unless peeingTicks is above zero, which is why callers that must also stop
        // pooping zero poopingTicks themselves.
        if (data.peeingTicks <= 0) return;
        data.peeingTicks = 0;
        if (player instanceof SoiledHolder holder) holder.pgctoilet$setRelieving(false);
        
        // On the toilet, pooping ends together with peeing
        if (atToilet) {
            data.poopingTicks = 0;
        }
        
        // The alert and countdown reset only when the bowel is below warningThreshold, so a full
        // bowel keeps its running accident countdown after peeing ends.
        if (data.bowelMeter < ModConfig.getConfig().warningThreshold) {
            data.alerted = false;
            data.countdown = ModConfig.getConfig().countdownTicks;
        }
        
        // Send stop packet for the pee sound to the client
        if (player.connection != null) {
            player.connection.send(new ClientboundStopSoundPacket(ToiletReal.PEEING_ID, SoundSource.PLAYERS));
        }
        
        // Reset the urinal's dirty state if they were peeing at one
        if (!atToilet) {
            BlockPos uPos = new BlockPos(Mth.floor(data.lockedX), Mth.floor(data.lockedY), Mth.floor(data.lockedZ));
            BlockState bState = player.level().getBlockState(uPos);
            if (bState.getBlock() instanceof UrinalBlock) {
                player.level().setBlock(uPos, bState.setValue(UrinalBlock.DIRTY, false), Block.UPDATE_ALL);
            }
        }
        
        sync(player);
    }

    public static void visualTick(ServerPlayer player) {
        // A second per-tick pass for effects and cleanup. It repeats the seat guard, clears a
        // stale relieving flag, washes stains off in water, ends a standing pee that drifted, and
        // draws the pee stream. It changes no meter.
        if (player == null || !player.isAlive()) return;

        // Dismount Protection (Visual Tick)
        UUID seatId = activeSeats.get(player.getUUID());
        if (seatId != null && !(player.getVehicle() instanceof SeatEntity)) {
            onPlayerLeaveSeat(player);
        }

        PlayerData data = getOrCreateData(player);
        
        // Ensure creative/spectator players are always clean
        if (player.isCreative() || player.isSpectator()) {
            // Goes through onPlayerLeaveSeat, which also drops any seat entry, whereas tick only
            // stops the actions.
            if (data.peeingTicks > 0 || data.poopingTicks > 0) {
                onPlayerLeaveSeat(player);
            }
            return;
        }

        boolean atToilet = activeSeats.containsKey(player.getUUID());
        
        // Failsafe for a standing player whose relieving flag outlived the action
        if (player instanceof SoiledHolder relieved && relieved.pgctoilet$isRelieving()) {
            // Cleared when no timed pee from startPeeing is running and more than 500 ms have
            // passed since the last outdoor relieve call.
            if (data.peeingTicks <= 0 && (now() - data.lastOutdoorPeeTime > 500)) {
                relieved.pgctoilet$setRelieving(false);
            }
        }
        
        // Check if soiled/wet and in water to clean
        boolean soiled = data.soiled || (player instanceof SoiledHolder h && h.pgctoilet$isSoiled());
        boolean wet = data.wet || (player instanceof SoiledHolder h && h.pgctoilet$isWet());
        if (soiled || wet) {
            // Check if player is in water OR just placed in a water cauldron
            boolean inWater = player.isInWater() || player.isUnderWater() || player.isInWaterOrRain() || player.isInWaterRainOrBubble();
            
            if (!inWater) {
                // If not touching body of water, check if feet are on a water cauldron
                var pPos = player.blockPosition();
                var pState = player.level().getBlockState(pPos);
                if (pState.getBlock() instanceof LayeredCauldronBlock && pState.getValue(LayeredCauldronBlock.LEVEL) > 0) {
                    inWater = true;
                } else if (player.level().getFluidState(pPos).is(FluidTags.WATER) || player.level().getFluidState(pPos.above()).is(FluidTags.WATER)) {
                    inWater = true;
                }
            }

            if (inWater) {
                // One wash clears both stains and their timers at once.
                data.soiled = false;
                data.soiledTicks = 0;
                data.wet = false;
                data.wetTicks = 0;
                
                if (player instanceof SoiledHolder holder) {
                    holder.pgctoilet$setSoiled(false);
                    holder.pgctoilet$setWet(false);
                }
                
                // Water cleaning effects
                if (player.level() instanceof ServerLevel serverLevel) {
                    serverLevel.playSound(null, player.blockPosition(), SoundEvents.GENERIC_SPLASH, SoundSource.PLAYERS, 0.6f, 1.2f);
                    serverLevel.sendParticles(ParticleTypes.SPLASH, player.getX(), player.getY() + 0.5, player.getZ(), 20, 0.4, 0.4, 0.4, 0.1);
                    serverLevel.sendParticles(ParticleTypes.BUBBLE, player.getX(), player.getY() + 0.5, player.getZ(), 10, 0.3, 0.3, 0.3, 0.05);
                }
                
                sync(player);
            }
        }
        
        // Continuous check to prevent drift
        if (data.peeingTicks > 0) {
            double dx = player.getX() - data.lockedX;
            double dy = player.getY() - data.lockedY;
            double dz = player.getZ() - data.lockedZ;
            // Mth.wrapDegrees folds the difference into [-180, 180), so yaws of 350 and 10 count
            // as 20 degrees apart.
            float yawDiff = Math.abs(Mth.wrapDegrees(player.getYRot() - data.lockedYaw));
            
            // Use 0.5 block radius and 90 degree threshold when not seated
            if (!atToilet && ((dx * dx + dy * dy + dz * dz) > 0.25 || yawDiff > 90) || data.bladderMeter <= 0) {
                stopPeeingAndClean(player, data, atToilet);
                return; // Stopped, no more particles
            }
        }

        // 1. Standing Peeing Logic (Active visual flow + drifting trail)
        if (data.peeingTicks > 0 && data.poopingTicks <= 0 && !activeSeats.containsKey(player.getUUID())) {
            // Uses the locked angles, not the player's current ones, so the stream keeps its
            // direction while the player looks around.
            float pitch = data.lockedPitch;
            float yaw = data.lockedYaw;
            Vec3 look = Vec3.directionFromRotation(pitch, yaw);
            double originX = player.getX() + look.x * 0.1;
            double originY = player.getY() + 0.85;
            double originZ = player.getZ() + look.z * 0.1;

            if (player.level() instanceof ServerLevel serverLevel) {
                // Extinguish player if on fire
                if (player.isOnFire()) {
                    player.clearFire();
                    serverLevel.playSound(null, player.blockPosition(), SoundEvents.FIRE_EXTINGUISH, SoundSource.BLOCKS, 0.5f, 1.0f);
                    serverLevel.sendParticles(ParticleTypes.SMOKE, player.getX(), player.getY() + 0.5, player.getZ(), 8, 0.2, 0.2, 0.2, 0.05);
                }

                // Trajectory-aware fire extinguishing (removes fire blocks and lit campfires in front)
                for (double dist = 0.5; dist <= 3.5; dist += 0.5) {
                    // A straight line without the drop used in handleOutdoorRelieve, sampled every
                    // 0.5 blocks from 0.5 to 3.5.
                    double cx = originX + look.x * dist;
                    double cy = originY + look.y * dist;
                    double cz = originZ + look.z * dist;
                    BlockPos targetPos = new BlockPos(Mth.floor(cx), Mth.floor(cy), Mth.floor(cz));
                    BlockState targetState = serverLevel.getBlockState(targetPos);
                    
                    if (targetState.is(Blocks.FIRE) || targetState.is(Blocks.SOUL_FIRE)) {
                        // Remove the fire block outright
                        serverLevel.removeBlock(targetPos, false);
                        serverLevel.playSound(null, targetPos, SoundEvents.FIRE_EXTINGUISH, SoundSource.BLOCKS, 0.5f, 1.0f);
                        serverLevel.sendParticles(ParticleTypes.SMOKE, cx, cy, cz, 6, 0.2, 0.2, 0.2, 0.05);
                    } else if (targetState.getBlock() instanceof CampfireBlock && targetState.getValue(CampfireBlock.LIT)) {
                        // Extinguish campfire into unlit campfire block
                        serverLevel.setBlock(targetPos, targetState.setValue(CampfireBlock.LIT, false), Block.UPDATE_ALL);
                        serverLevel.playSound(null, targetPos, SoundEvents.FIRE_EXTINGUISH, SoundSource.BLOCKS, 0.5f, 1.0f);
                        serverLevel.sendParticles(ParticleTypes.SMOKE, cx, cy, cz, 8, 0.2, 0.2, 0.2, 0.05);
                    }

                    // Extinguish entities in the stream
                    AABB hitBox = new AABB(cx - 0.4, cy - 0.4, cz - 0.4, cx + 0.4, cy + 0.4, cz + 0.4);
                    for (Entity entityInPath : serverLevel.getEntities(player, hitBox, e -> true)) {
                        if (entityInPath.isOnFire()) {
                            entityInPath.clearFire();
                            serverLevel.playSound(null, entityInPath.blockPosition(), SoundEvents.FIRE_EXTINGUISH, SoundSource.BLOCKS, 0.5f, 1.0f);
                            serverLevel.sendParticles(ParticleTypes.SMOKE, entityInPath.getX(), entityInPath.getY() + 0.5, entityInPath.getZ(), 8, 0.2, 0.2, 0.2, 0.05);
                        }
                    }
                }

                // Stream particles take on 35% of the player's own motion, so the stream follows a
                // moving player; 16 are sent per call, against 10 in handleOutdoorRelieve.
                Vec3 pVel = player.getDeltaMovement();
                double forwardSpeed = 0.65;
                ThreadLocalRandom rng = ThreadLocalRandom.current();
                for (int i = 0; i < 16; i++) {
                    double offset = rng.nextDouble() * 0.7;
                    double jitterX = (rng.nextDouble() - 0.5) * 0.02;
                    double jitterY = (rng.nextDouble() - 0.5) * 0.02;
                    double jitterZ = (rng.nextDouble() - 0.5) * 0.02;

                    double px = originX + look.x * offset + jitterX;
                    double py = originY + look.y * offset + jitterY;
                    double pz = originZ + look.z * offset + jitterZ;

                    double vx = look.x * forwardSpeed + pVel.x * 0.35 + jitterX * 0.5;
                    double vy = look.y * forwardSpeed + 0.035 + pVel.y * 0.35;
                    double vz = look.z * forwardSpeed + pVel.z * 0.35 + jitterZ * 0.5;
                    serverLevel.sendParticles(ModParticles.HONEY_LINE, px, py, pz, 0, vx, vy, vz, 1.0);
                }
                
                // Occasional drops at the locked position
                if (rng.nextDouble() < 0.15) {
                    serverLevel.sendParticles(
                        new DustParticleOptions(new Vector3f(0.95f, 0.85f, 0.15f), 0.5f),
                        data.lockedX, data.lockedY + 0.35, data.lockedZ,
                        1, 0.05, 0.05, 0.05, 0.02
                    );
                }
            }
        }
    }
}
