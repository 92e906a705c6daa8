package pgc.toilet.real.item;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;

import pgc.toilet.real.ToiletReal;
import pgc.toilet.real.block.ToiletBowlBlock;
import pgc.toilet.real.tracker.SoiledHolder;

/**
 * The Plunger unblocks a clogged toilet using a timed pumping interaction.
 * 
 * <ul>
 * <li>Right-click on a clogged toilet: starts pumping (long "use" duration).</li>
 * <li>Stores the toilet's base position on the player
 * (<code>SoiledHolder</code>) and ticks while the player holds right-click.</li>
 * <li>Distance & target validation: cancels if the player moves too far, looks
 * away, or the toilet is no longer clogged.</li>
 * <li>Each ~0.4s: plays squelch/splash SFX and spawns a few splash
 * particles at the base position for visual feedback.</li>
 * <li>After ~3s: clears the "clogged" bit (and dirty state) on both halves,
 * drops a poop item in the world, damages the plunger and applies a short
 * item cooldown.</li>
 * <li>Hitting a mob: knocks it back with a whack sound.</li>
 * </ul>
 */
public class PlungerItem extends Item {

	/**
	 * Constructs a new {@link PlungerItem}.
	 *
	 * @param properties the item properties (stack size, max damage, etc.)
	 */
	public PlungerItem(Item.Properties properties) {
		super(properties);
	}

	/**
	 * Returns the max use duration (very large => "hold" until canceled or
	 * completed).
	 */
	@Override
	public int getUseDuration(ItemStack stack, LivingEntity entity) {
		// 72000 ticks is one hour at 20 ticks per second. remainingUseTicks counts down from this
		// value, and onUseTick derives progress from it.
		return 72000; // 1 hour; we stop manually when done
	}

	/**
	 * Returns the player's use animation. As we manually control progress & visuals
	 * (SFX/particles), we disable vanilla's animation.
	 */
	@Override
	public UseAnim getUseAnimation(ItemStack stack) {
		return UseAnim.NONE;
	}

	/**
	 * Starts the pumping session on the player targeting the given base position.
	 *
	 * @param player  the player using the plunger
	 * @param hand    the hand with which the item is used
	 * @param basePos base block position of toilet being plunged
	 */
	public static void startPumping(Player player, InteractionHand hand, BlockPos basePos) {
		if (player instanceof SoiledHolder holder) {
			// An immutable copy keeps a mutable position from changing the stored target. Players
			// that are not SoiledHolder get no target, so onUseTick stops them on the first tick.
			holder.pgctoilet$setPlungerTarget(basePos.immutable());
		}
		player.startUsingItem(hand);
	}

	/**
	 * Maps the hand used to the matching {@link EquipmentSlot}. Used when applying
	 * durability damage.
	 */
	public static EquipmentSlot breakSlot(Player player) {
		return player.getUsedItemHand() == InteractionHand.OFF_HAND ? EquipmentSlot.OFFHAND : EquipmentSlot.MAINHAND;
	}

	/**
	 * Stops the pumping interaction, clears the stored target, and stops using the
	 * item.
	 */
	private static void stopPumping(Player player) {
		if (player instanceof SoiledHolder holder) {
			holder.pgctoilet$setPlungerTarget(null);
		}
		player.stopUsingItem();
	}

	/**
	 * Handles right-clicking a block with the plunger:
	 * <ul>
	 * <li>If the target is a toilet (upper or lower half): either begin pumping (if
	 * clogged) or show a message (if not clogged).</li>
	 * <li>Distance check up to ~2 blocks to avoid plunging from far away.</li>
	 * </ul>
	 */
	@Override
	public InteractionResult useOn(UseOnContext ctx) {
		Level world = ctx.getLevel();
		BlockPos pos = ctx.getClickedPos();
		Player player = ctx.getPlayer();
		if (player == null)
			return InteractionResult.PASS;

		BlockState state = world.getBlockState(pos);
		// PASS lets other handlers act on non-toilet blocks.
		if (!(state.getBlock() instanceof ToiletBowlBlock))
			return InteractionResult.PASS;

		// resolve base (lower half)
		BlockPos basePos = state.getValue(ToiletBowlBlock.HALF) == DoubleBlockHalf.UPPER ? pos.below()
				: pos;
		// The clogged state is always read from the lower half, whichever half was clicked.
		BlockState baseState = world.getBlockState(basePos);
		// The message is sent only on the server, so it appears once.
		if (!baseState.getValue(ToiletBowlBlock.CLOGGED)) {
			if (!world.isClientSide())
				player.displayClientMessage(Component.translatable("message.pgctoilet.not_clogged"), true);
			return InteractionResult.sidedSuccess(world.isClientSide());
		}

		// reach check: must be close enough to plunge
		double distSq = player.distanceToSqr(basePos.getX() + 0.5, basePos.getY() + 0.5, basePos.getZ() + 0.5);
		// 4.0 is squared: at most 2 blocks from the centre of the lower half.
		if (distSq > 4.0) {
			if (!world.isClientSide())
				player.displayClientMessage(Component.translatable("message.pgctoilet.too_far"), true);
			return InteractionResult.FAIL;
		}

		// begin pumping; progress handled in onUseTick
		startPumping(player, ctx.getHand(), basePos);
		// CONSUME claims the click without a hand swing. Progress then runs in onUseTick.
		return InteractionResult.CONSUME;
	}

	/**
	 * Pumping state machine, run on both sides; world changes happen on the server only.
	 * Exits early if the player moves too far, looks away, or the
	 * toilet is no longer clogged. Plays periodic FX while pumping; after ~3s clears "clogged",
	 * drops a poop item and applies a short item cooldown.
	 */
	@Override
	public void onUseTick(Level world, LivingEntity entity, ItemStack stack, int remainingUseTicks) {
		if (!(entity instanceof Player player))
			return;

		// ensure we have a target; stop if gone
		BlockPos basePos = (player instanceof SoiledHolder holder) ? holder.pgctoilet$getPlungerTarget() : null;
		// The target is also null for players that are not SoiledHolder.
		if (basePos == null) {
			stopPumping(player);
			return;
		}

		// stop if the player moved too far away
		if (player.distanceToSqr(basePos.getX() + 0.5, basePos.getY() + 0.5, basePos.getZ() + 0.5) > 4.0) {
			stopPumping(player);
			return;
		}
		// The ray reaches 4.5 blocks and ignores fluids. A miss or an entity hit ends the session.
		HitResult hit = player.pick(4.5, 0.0f, false);
		if (hit.getType() != HitResult.Type.BLOCK) {
			stopPumping(player);
			return;
		}
		BlockPos hitPos = ((BlockHitResult) hit).getBlockPos();
		// allow crosshair on lower or upper half
		if (!(hitPos.equals(basePos)) && !(hitPos.equals(basePos.above()))) {
			stopPumping(player);
			return;
		}

		BlockState baseState = world.getBlockState(basePos);
		// The block type is checked first, because reading CLOGGED from a state without that
		// property throws.
		if (!(baseState.getBlock() instanceof ToiletBowlBlock) || !baseState.getValue(ToiletBowlBlock.CLOGGED)) {
			stopPumping(player);
			return;
		}

		// progress
		int ticksUsed = getUseDuration(stack, entity) - remainingUseTicks;

		// periodic FX
		if ((ticksUsed % 8) == 0) { // ~0.4s
			// Pitch rises by 0.005 per tick: 0.8 at tick 0, 1.04 at tick 48.
			float pitch = 0.8f + (ticksUsed * 0.005f);
			// Passing the player means each side plays the sound once for the user and once for
			// others, with no double playback.
			world.playSound(player, basePos, SoundEvents.SLIME_BLOCK_PLACE, SoundSource.PLAYERS, 0.9f, pitch);
			world.playSound(player, basePos, SoundEvents.HONEY_BLOCK_SLIDE, SoundSource.PLAYERS, 0.6f, pitch);
			// Particles are spawned only on the server, which broadcasts them to nearby clients.
			if (world instanceof ServerLevel serverLevel) {
				serverLevel.sendParticles(ParticleTypes.SPLASH,
					basePos.getX() + 0.5, basePos.getY() + 0.7, basePos.getZ() + 0.5, 6, 0.15, 0.05, 0.15, 0.08);
			}
		}

		// complete after ~3 seconds
		if (ticksUsed >= 60) {
			// mark this toilet as just plunged
			ToiletBowlBlock.POST_PLUNGE_COOLDOWN.put(basePos, Boolean.TRUE);
			// Completion comes at 60 ticks (3 s). The cooldown and this map entry are applied on
			// both sides, so the client greys out the item at once for 40 ticks (2 s).
			player.getCooldowns().addCooldown(this, 40); // brief item cooldown
			// Block changes, drops, the message and durability loss happen only on the server.
			if (!world.isClientSide()) {
				// Both halves are written from the base state with only HALF changed, so their
				// properties stay the same.
				world.setBlock(basePos, baseState.setValue(ToiletBowlBlock.CLOGGED, false)
					.setValue(ToiletBowlBlock.DIRTY, false).setValue(ToiletBowlBlock.DIRTY_TYPE, 0)
					.setValue(ToiletBowlBlock.DIRTY_LEVEL, 0), Block.UPDATE_ALL);
				// write the same cleaned state to the upper half
				world.setBlock(basePos.above(), baseState.setValue(ToiletBowlBlock.CLOGGED, false)
					.setValue(ToiletBowlBlock.DIRTY, false).setValue(ToiletBowlBlock.DIRTY_TYPE, 0)
					.setValue(ToiletBowlBlock.DIRTY_LEVEL, 0).setValue(ToiletBowlBlock.HALF,
						DoubleBlockHalf.UPPER), Block.UPDATE_ALL);
				// extra flush noise for feedback
				world.playSound(null, basePos, ToiletReal.TOILET_FLUSH_EVENT, SoundSource.BLOCKS, 0.8f, 1.1f);
				// null as the player broadcasts these sounds to everyone nearby.
				world.playSound(null, basePos, SoundEvents.PLAYER_SPLASH_HIGH_SPEED, SoundSource.BLOCKS, 1.0f, 0.9f);
				// drop a poop item to represent the unclog
				Block.popResource(world, basePos.above(), new ItemStack(ToiletReal.POOP_BLOCK));
				player.displayClientMessage(Component.translatable("message.pgctoilet.unclogged"), true);
				// apply durability damage once on successful completion
				if (player instanceof ServerPlayer sp) {
					// Durability is lost only on success and only for server players, in the hand
					// that is actually in use.
					stack.hurtAndBreak(1, sp, breakSlot(player));
				}
			}
			// Ending the use here stops further onUseTick calls, so completion runs once per
			// session.
			stopPumping(player);
		}
	}

	/**
	 * Attack behavior: when the plunger hits a living entity, slightly knocks it
	 * back and damages the item. On the server, plays whack sounds.
	 */
	@Override
	public boolean hurtEnemy(ItemStack stack, LivingEntity target, LivingEntity attacker) {
		// Durability is always taken from the main hand.
		if (attacker instanceof ServerPlayer sp) {
			stack.hurtAndBreak(1, sp, EquipmentSlot.MAINHAND);
		}
		if (!attacker.level().isClientSide()) {
			// extra-heavy whack for plunger
			attacker.level().playSound(null, target.getX(), target.getY(), target.getZ(), SoundEvents.SLIME_BLOCK_HIT, SoundSource.PLAYERS, 1.2f,
				0.8f);
			attacker.level().playSound(null, target.getX(), target.getY(), target.getZ(), SoundEvents.HONEY_BLOCK_FALL, SoundSource.PLAYERS, 1.0f,
				1.0f);
		}
		// visual nudge
		target.knockback(0.8, attacker.getX() - target.getX(), attacker.getZ() - target.getZ());
		// Knockback runs on both sides. The push direction is the attacker-minus-target offset.
		return true;
	}
}
