package pgc.toilet.real.entity.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import pgc.toilet.real.ToiletReal;
import pgc.toilet.real.block.ToiletBowlBlock;

import software.bernie.geckolib.animatable.GeoBlockEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.PlayState;
import software.bernie.geckolib.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * Toilet Bowl block entity:
 * <ul>
 * <li>Stores an optional "camo" block state.</li>
 * <li>Exposes GeckoLib controllers for lid open/close and flush button animation.</li>
 * <li>Provides NBT (de)serialization and client sync for the camo.</li>
 * </ul>
 *
 * <p><b>Animations (GeckoLib):</b>
 * <ul>
 * <li>Controller <code>lid_controller</code>: switches between <code>"on"</code> and <code>"off"</code>
 * based on the <code>OPEN</code> block state.</li>
 * <li>Controller <code>flush_controller</code>: plays a one-shot trigger named <code>"button"</code>.</li>
 * </ul>
 * </p>
 *
 * <p><b>Camo replication:</b>
 * <ul>
 * <li>{@link #setCamo(net.minecraft.world.level.block.state.BlockState)} updates and marks dirty,
 * and explicitly triggers a block update + update packet so clients re-render immediately.</li>
 * <li>{@link #getUpdateTag(net.minecraft.core.HolderLookup.Provider)} includes the saved payload
 * and a boolean <code>HasCamo</code> flag.</li>
 * <li>{@link #getUpdatePacket()} uses {@link ClientboundBlockEntityDataPacket#create(BlockEntity)}.</li>
 * </ul>
 * </p>
 *
 * <p><b>Notes:</b>
 * <ul>
 * <li>Keys: <code>"Camo"</code> (NBT), <code>"HasCamo"</code> (boolean shortcut).</li>
 * <li>The camo lookup uses the BLOCK registry from the provided registry lookup.</li>
 * <li>We also send the update packet to nearby players after an update to minimize latency.</li>
 * </ul>
 * </p>
 */
public class ToiletBowlBlockEntity extends BlockEntity implements GeoBlockEntity {
	/** NBT key string for camo block state blob. */
	private static final String CAMO_KEY = "Camo";

	/** NBT key string for camo presence flag. */
	private static final String HAS_CAMO_KEY = "HasCamo";

	/**
	 * GeckoLib animatable instance cache for this BE.
	 */
	private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

	/**
	 * Optional "camo" state.
	 * Null means “don’t camo”.
	 */
	private BlockState camo = null;

	/**
	 * Creates a new block entity instance.
	 * <p>
	 * Registered type is defined in {@link pgc.toilet.real.ToiletReal#TOILET_BOWL_BLOCK_ENTITY}.
	 *
	 * @param pos   the block position where this BE is created
	 * @param state the current block state at that position
	 */
	public ToiletBowlBlockEntity(BlockPos pos, BlockState state) {
		// TOILET_BOWL_BLOCK_ENTITY must already be registered before any instance is built.
		super(ToiletReal.TOILET_BOWL_BLOCK_ENTITY, pos, state);
	}

	/**
	 * Registers GeckoLib animation controllers:
	 * <ul>
	 * <li><b>lid_controller</b>: toggles between lid "on" and "off" based on the block’s OPEN property.</li>
	 * <li><b>flush_controller</b>: idle by default; the "button" animation is triggerable.</li>
	 * </ul>
	 *
	 * @param controllers the controller registrar provided by GeckoLib
	 */
	@Override
	public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
		controllers.add(new AnimationController<>(this, "lid_controller", 0, state -> {
			// The live block state is read on every evaluation, so toggling OPEN switches the lid
			// without extra sync. Each animation holds its last frame.
			if (getBlockState().getValue(ToiletBowlBlock.OPEN))
				return state.setAndContinue(RawAnimation.begin().thenPlayAndHold("on"));
			else
				return state.setAndContinue(RawAnimation.begin().thenPlayAndHold("off"));
		}));

		// Nothing plays by default. "button" runs once, only when triggered by name.
		controllers.add(new AnimationController<>(this, "flush_controller", 0, state -> PlayState.CONTINUE)
				.triggerableAnim("button", RawAnimation.begin().thenPlay("button")));
	}

	/**
	 * Returns the optional camo state, or null if none.
	 */
	public BlockState getCamo() {
		return camo;
	}

	/**
	 * Sets the camo state, marks this BE dirty, and forces an
	 * immediate block update/update-packet dispatch on the server so clients re-render right away.
	 *
	 * @param camo the new camo state or null to clear it
	 */
	public void setCamo(BlockState camo) {
		// Passing null clears the camo.
		this.camo = camo;
		setChanged(); // mark chunk dirty for save

		// Only the server pushes updates. On the client this changes the local field alone.
		if (level instanceof ServerLevel serverLevel) {
			BlockState state = getBlockState();
			// Old and new state are the same because only block-entity data changed. UPDATE_ALL
			// notifies neighbours and sends the change to clients.
			serverLevel.sendBlockUpdated(worldPosition, state, state, Block.UPDATE_ALL);

			// Re-push the update packet right now for snappier camo refresh
			var packet = getUpdatePacket();
			if (packet != null) {
				for (ServerPlayer p : serverLevel.players()) {
					// 64 * 64 = 4096 is a 64-block radius, measured only among players in this
					// level.
					if (p.blockPosition().distSqr(worldPosition) < 64 * 64)
						p.connection.send(packet);
				}
			}
		}
	}

	/**
	 * Saves persisted data to NBT.
	 * <ul>
	 * <li><code>Camo</code>: serialized BlockState (if present)</li>
	 * </ul>
	 */
	@Override
	protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
		super.saveAdditional(tag, registries);
		// With no camo the key is left out, and loadAdditional reads that absence as null.
		if (camo != null)
			tag.put(CAMO_KEY, NbtUtils.writeBlockState(camo));
	}

	/**
	 * Loads persisted data from NBT.
	 * <ul>
	 * <li>Reads <code>Camo</code> via the registry’s BLOCK lookup when present.</li>
	 * </ul>
	 */
	@Override
	protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
		super.loadAdditional(tag, registries);
		// A missing key resets camo to null, so a sync without Camo also clears the client's copy.
		camo = tag.contains(CAMO_KEY) ? NbtUtils
				.readBlockState(registries.lookupOrThrow(Registries.BLOCK), tag.getCompound(CAMO_KEY))
				: null;
	}

	/**
	 * Provides the client sync payload. Uses the same serialized representation as
	 * {@link #saveAdditional(net.minecraft.nbt.CompoundTag, net.minecraft.core.HolderLookup.Provider)}.
	 * <p>
	 * 
	 * Also sets a boolean flag <code>HasCamo</code> for lightweight presence checks.
	 */
	@Override
	public CompoundTag getUpdateTag(HolderLookup.Provider registries) {
		CompoundTag tag = super.getUpdateTag(registries);
		// The sync tag reuses the save format, so the client reads it through the same
		// loadAdditional path.
		saveAdditional(tag, registries);
		// HasCamo is only in the sync tag. Saved data never contains it.
		tag.putBoolean(HAS_CAMO_KEY, camo != null);
		return tag;
	}

	/**
	 * Builds the update packet using vanilla’s helper.
	 * The packet will call {@link #getUpdateTag(net.minecraft.core.HolderLookup.Provider)} internally.
	 */
	@Override
	public Packet<ClientGamePacketListener> getUpdatePacket() {
		// The packet is built from getUpdateTag, so it always carries Camo and HasCamo.
		return ClientboundBlockEntityDataPacket.create(this);
	}

	/**
	 * Returns the GeckoLib animatable instance cache.
	 */
	@Override
	public AnimatableInstanceCache getAnimatableInstanceCache() {
		return cache;
	}
}
