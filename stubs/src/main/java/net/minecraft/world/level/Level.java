// Stand-in for Minecraft 1.21.1: net.minecraft.world.level.Level (only the members the mod calls).
package net.minecraft.world.level;

import java.util.*;
import java.util.function.Predicate;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.alchemy.PotionBrewing;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.AABB;

/**
 * A flat world kept in maps: blocks set since creation, and below y 0 a stone floor down to the
 * build limit (air above it); block entities; entities in the order they were added.
 */
public abstract class Level implements LevelAccessor, AutoCloseable {
    public final boolean isClientSide;
    public final RandomSource random = RandomSource.create();
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    private final List<Entity> entities = new ArrayList<>();
    private final LevelChunk chunk = new LevelChunk(this);
    protected long gameTime;
    protected long dayTime;
    protected float rainLevel;
    protected PotionBrewing potionBrewing = PotionBrewing.EMPTY;

    protected Level(boolean isClientSide) { this.isClientSide = isClientSide; }
    /** A server level unless it is another kind (the client's copy). */
    protected Level() { this.isClientSide = !(this instanceof ServerLevel); }

    public boolean isClientSide() { return isClientSide; }
    public RandomSource getRandom() { return random; }
    public RegistryAccess registryAccess() { return RegistryAccess.BUILT_IN; }
    public PotionBrewing potionBrewing() { return potionBrewing; }
    public long getGameTime() { return gameTime; }
    public long getDayTime() { return dayTime; }
    public void setDayTime(long time) { dayTime = time; }
    public boolean isRaining() { return rainLevel > 0.2F; }
    /**
     * Ignores partialTick in this stub; Minecraft blends the previous and current rain levels by
     * it.
     */
    public float getRainLevel(float partialTick) { return rainLevel; }
    public void setRainLevel(float level) { rainLevel = level; }
    /**
     * Only colliding blocks set in the map count, so the default stone above a position below y 0
     * still leaves the sky seen; Minecraft reads sky light instead.
     */
    public boolean canSeeSky(BlockPos pos) {
        int top = -1;
        for (BlockPos p : blocks.keySet()) if (p.getX() == pos.getX() && p.getZ() == pos.getZ()) top = Math.max(top, p.getY());
        for (int y = pos.getY() + 1; y <= top; y++) {
            BlockPos p = new BlockPos(pos.getX(), y, pos.getZ());
            if (!getBlockState(p).getCollisionShape(this, p).isEmpty()) return false;
        }
        return true;
    }
    /**
     * Minecraft also needs pos at or above the motion-blocking height and a biome that rains
     * there; this stub checks neither.
     */
    public boolean isRainingAt(BlockPos pos) { return isRaining() && canSeeSky(pos); }

    // Blocks

    public BlockState getBlockState(BlockPos pos) {
        BlockState state = blocks.get(pos);
        if (state != null) return state;
        return pos.getY() < 0 && !isOutsideBuildHeight(pos) ? Blocks.STONE.defaultBlockState() : Blocks.AIR.defaultBlockState();
    }
    public FluidState getFluidState(BlockPos pos) { return getBlockState(pos).getFluidState(); }
    /**
     * One chunk stands for every position in this stub.
     */
    public LevelChunk getChunkAt(BlockPos pos) { return chunk; }

    /**
     * Sets a block as the game does: the old block's onRemove and the new one's onPlace (server
     * only), its block entity, the client told on flag 2, the neighbours' updateShape unless flag 16.
     */
    public boolean setBlock(BlockPos pos, BlockState state, int flags, int recursionLeft) {
        if (isOutsideBuildHeight(pos)) return false;
        BlockState old = getBlockState(pos);
        if (old == state) return false;
        blocks.put(pos, state);
        boolean moved = (flags & 64) != 0;
        if (!isClientSide) old.onRemove(this, pos, state, moved);
        else if (!old.is(state.getBlock()) && old.hasBlockEntity()) removeBlockEntity(pos);
        // This stub gives up when onRemove left any other state, even of the same block; Minecraft
        // gives up only when the block itself changed.
        if (getBlockState(pos) != state) return false;
        if (!isClientSide) state.onPlace(this, pos, old, moved);
        if (state.getBlock() instanceof EntityBlock eb) {
            BlockEntity be = blockEntities.get(pos);
            if (be == null || !old.is(state.getBlock())) {
                be = eb.newBlockEntity(pos, state);
                if (be != null) setBlockEntity(be);
            } else {
                be.setBlockState(state);
            }
        }
        if ((flags & Block.UPDATE_CLIENTS) != 0 && (!isClientSide || (flags & Block.UPDATE_INVISIBLE) == 0)) sendBlockUpdated(pos, old, state, flags);
        // Only direct neighbours get updateShape here; Minecraft also runs indirect shape updates
        // and, on flag 1, calls the neighbours' neighborChanged.
        if ((flags & Block.UPDATE_KNOWN_SHAPE) == 0 && recursionLeft > 0) {
            for (Direction d : Direction.values()) neighborShapeChanged(d.getOpposite(), state, pos.relative(d), pos, flags & ~(Block.UPDATE_NEIGHBORS | Block.UPDATE_SUPPRESS_DROPS), recursionLeft - 1);
        }
        return true;
    }
    /** The block at pos hears that its neighbour on side dir is now neighborState. */
    public void neighborShapeChanged(Direction dir, BlockState neighborState, BlockPos pos, BlockPos neighborPos, int flags, int recursionLeft) {
        BlockState old = getBlockState(pos);
        BlockState updated = old.updateShape(dir, neighborState, this, pos, neighborPos);
        if (updated == old) return;
        if (updated.isAir()) {
            if (!isClientSide) destroyBlock(pos, (flags & Block.UPDATE_SUPPRESS_DROPS) == 0, null, recursionLeft);
        } else {
            setBlock(pos, updated, flags & ~Block.UPDATE_SUPPRESS_DROPS, recursionLeft);
        }
    }
    public boolean removeBlock(BlockPos pos, boolean moved) {
        // Any fluid leaves default water here; Minecraft puts back the fluid's own block, so lava
        // stays lava and fluid levels are kept.
        return setBlock(pos, (getFluidState(pos).isEmpty() ? Blocks.AIR : Blocks.WATER).defaultBlockState(), Block.UPDATE_ALL | (moved ? 64 : 0));
    }
    public boolean destroyBlock(BlockPos pos, boolean drop, Entity entity, int recursionLeft) {
        BlockState state = getBlockState(pos);
        if (state.isAir()) return false;
        if (drop) Block.dropResources(state, this, pos, getBlockEntity(pos), entity, ItemStack.EMPTY);
        // Always air here, with no break effect; Minecraft puts back the fluid's block, so a
        // waterlogged block turns to water.
        return setBlock(pos, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL, recursionLeft);
    }
    /** Tells the clients about a changed block; only the server level sends anything. */
    public void sendBlockUpdated(BlockPos pos, BlockState oldState, BlockState newState, int flags) {}

    public BlockEntity getBlockEntity(BlockPos pos) { return blockEntities.get(pos); }
    public void setBlockEntity(BlockEntity be) {
        be.setLevel(this);
        BlockEntity old = blockEntities.put(be.getBlockPos(), be);
        if (old != null && old != be) old.setRemoved();
    }
    public void removeBlockEntity(BlockPos pos) {
        BlockEntity be = blockEntities.remove(pos);
        if (be != null) be.setRemoved();
    }

    // Entities

    public boolean addFreshEntity(Entity entity) {
        if (entities.contains(entity)) return false;
        entities.add(entity);
        return true;
    }
    public Entity getEntity(int id) {
        for (Entity e : getAllEntities()) if (e.getId() == id) return e;
        return null;
    }
    /** Every entity of this level; the lookups below read it. */
    public Iterable<Entity> getAllEntities() { return List.copyOf(entities); }
    public List<Entity> getEntities(Entity except, AABB box, Predicate<? super Entity> filter) {
        List<Entity> out = new ArrayList<>();
        for (Entity e : getAllEntities()) if (e != except && !e.isRemoved() && e.getBoundingBox().intersects(box) && filter.test(e)) out.add(e);
        return out;
    }
    public List<? extends Player> players() {
        List<Player> out = new ArrayList<>();
        for (Entity e : getAllEntities()) if (e instanceof Player p && !p.isRemoved()) out.add(p);
        return out;
    }
    /** Ticks every entity once, then forgets the removed ones. */
    protected void tickEntities() {
        for (Entity e : List.copyOf(entities)) if (!e.isRemoved()) e.tick();
        entities.removeIf(Entity::isRemoved);
    }

    // Sounds and particles: a server level sends them to the clients, a client level plays them.

    public void addParticle(ParticleOptions options, double x, double y, double z, double dx, double dy, double dz) {}
    public void playSeededSound(Player except, double x, double y, double z, Holder<SoundEvent> sound, SoundSource source, float volume, float pitch, long seed) {}
    public void playSound(Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        playSeededSound(except, x, y, z, BuiltInRegistries.SOUND_EVENT.wrapAsHolder(sound), source, volume, pitch, random.nextLong());
    }
    public void playSound(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        playSound(except, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, sound, source, volume, pitch);
    }
    public void playSound(Entity except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        playSound(except instanceof Player p ? p : null, pos, sound, source, volume, pitch);
    }
    public void disconnect() {}
    public void close() {}

    /** Ticks the block entities whose block has a ticker (EntityBlock.getTicker). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    protected void tickBlockEntities() {
        for (BlockEntity be : List.copyOf(blockEntities.values())) {
            BlockState state = getBlockState(be.getBlockPos());
            if (be.isRemoved() || !(state.getBlock() instanceof EntityBlock eb)) continue;
            net.minecraft.world.level.block.entity.BlockEntityTicker ticker = eb.getTicker(this, state, be.getType());
            if (ticker != null) ticker.tick(this, be.getBlockPos(), state, be);
        }
    }
}
