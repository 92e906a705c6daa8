// Stand-in for Minecraft 1.21.1: net.minecraft.server.level.ServerPlayerGameMode (only the members the mod calls).
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.protocol.game.ServerboundPlayerActionPacket;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.level.BlockEvent;

/** A server player's game mode and what its clicks do on the server. */
public class ServerPlayerGameMode {
    protected final ServerPlayer player;
    private GameType gameModeForPlayer = GameType.DEFAULT_MODE;
    private GameType previousGameModeForPlayer;
    private BlockPos destroyPos;

    public ServerPlayerGameMode(ServerPlayer player) {
        this.player = player;
        gameModeForPlayer.updatePlayerAbilities(player.getAbilities());
    }

    public boolean changeGameModeForPlayer(GameType type) {
        if (type == gameModeForPlayer) return false;
        previousGameModeForPlayer = gameModeForPlayer;
        gameModeForPlayer = type;
        type.updatePlayerAbilities(player.getAbilities());
        player.onUpdateAbilities();
        return true;
    }

    public GameType getGameModeForPlayer() { return gameModeForPlayer; }
    public GameType getPreviousGameModeForPlayer() { return previousGameModeForPlayer; }
    public boolean isSurvival() { return gameModeForPlayer.isSurvival(); }
    public boolean isCreative() { return gameModeForPlayer.isCreative(); }
    /**
     * Empty in this stub. The game counts ticks here and advances the crack progress of a block
     * being dug.
     */
    public void tick() {}

    /** Digging as the client reports it: creative breaks at once, survival when the client says it is done. */
    public void handleBlockBreakAction(BlockPos pos, ServerboundPlayerActionPacket.Action action, Direction face, int maxBuildHeight, int sequence) {
        // This stub ignores face, maxBuildHeight and sequence, posts no LeftClickBlock event,
        // checks no reach and times nothing. A stop at the started position breaks the block at
        // once, where the game checks that enough dig progress has passed.
        switch (action) {
            case START_DESTROY_BLOCK -> {
                if (isCreative()) destroyBlock(pos);
                else destroyPos = pos;
            }
            case STOP_DESTROY_BLOCK -> {
                if (pos.equals(destroyPos)) destroyBlock(pos);
                destroyPos = null;
            }
            case ABORT_DESTROY_BLOCK -> destroyPos = null;
        }
    }

    /** Breaking by the player: BreakEvent (cancellable), playerWillDestroy, removal, then drops unless creative. */
    public boolean destroyBlock(BlockPos pos) {
        ServerLevel level = player.serverLevel();
        BlockState state = level.getBlockState(pos);
        if (state.isAir() || gameModeForPlayer.isBlockPlacingRestricted()) return false;
        BlockEvent.BreakEvent event = new BlockEvent.BreakEvent(level, pos, state, player);
        if (NeoForge.EVENT_BUS.post(event).isCanceled()) {
            level.sendBlockUpdated(pos, state, state, Block.UPDATE_ALL);
            return false;
        }
        BlockEntity blockEntity = level.getBlockEntity(pos);
        BlockState destroyed = state.getBlock().playerWillDestroy(level, pos, state, player);
        boolean removed = level.removeBlock(pos, false);
        if (removed && !isCreative()) {
            ItemStack tool = player.getMainHandItem();
            // In this stub drops come whatever the tool, and the tool takes no damage. The game
            // needs the correct tool for blocks that require one and lets the held item react to
            // the mined block.
            Block.dropResources(destroyed, level, pos, blockEntity, player, tool.copy());
        }
        return removed;
    }

    /** Right click in the air (or after a block click passed): Item.use. */
    public InteractionResult useItem(ServerPlayer player, Level level, ItemStack stack, InteractionHand hand) {
        // No RightClickItem event is posted in this stub. NeoForge posts one before Item.use, and
        // a canceled event decides the result.
        if (gameModeForPlayer == GameType.SPECTATOR || stack.isEmpty() || player.getCooldowns().isOnCooldown(stack.getItem())) return InteractionResult.PASS;
        int count = stack.getCount();
        InteractionResultHolder<ItemStack> holder = stack.getItem().use(level, player, hand);
        ItemStack result = holder.getObject();
        if (result == stack && result.getCount() == count && !player.isUsingItem()) return holder.getResult();
        if (holder.getResult() == InteractionResult.FAIL && !player.isUsingItem()) return holder.getResult();
        if (isCreative() && !result.isEmpty()) result.setCount(count);
        if (result != stack || result.isEmpty()) player.setItemInHand(hand, result.isEmpty() ? ItemStack.EMPTY : result);
        return holder.getResult();
    }

    /**
     * Right click on a block: the block's useItemOn, then useWithoutItem, then the item's useOn.
     * A sneaking player holding something skips the block. A PASS here sends the client on to useItem.
     */
    public InteractionResult useItemOn(ServerPlayer player, Level level, ItemStack stack, InteractionHand hand, BlockHitResult hit) {
        BlockPos pos = hit.getBlockPos();
        BlockState state = level.getBlockState(pos);
        if (gameModeForPlayer == GameType.SPECTATOR) return InteractionResult.PASS;
        boolean skipBlock = player.isSecondaryUseActive() && (!player.getMainHandItem().isEmpty() || !player.getOffhandItem().isEmpty());
        if (!skipBlock) {
            // No RightClickBlock event is posted and no onItemUseFirst is called in this stub.
            // NeoForge does both before the block is used.
            ItemInteractionResult r = state.useItemOn(player.getItemInHand(hand), level, player, hand, hit);
            if (r.consumesAction()) return r.result();
            if (r == ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION && hand == InteractionHand.MAIN_HAND) {
                InteractionResult r2 = state.useWithoutItem(level, player, hit);
                if (r2.consumesAction()) return r2;
            }
        }
        if (stack.isEmpty() || player.getCooldowns().isOnCooldown(stack.getItem())) return InteractionResult.PASS;
        int count = stack.getCount();
        InteractionResult r3 = stack.getItem().useOn(new UseOnContext(player, hand, hit));
        if (isCreative()) stack.setCount(count);
        return r3;
    }
}
