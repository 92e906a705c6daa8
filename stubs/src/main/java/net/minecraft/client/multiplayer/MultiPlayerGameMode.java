// Stand-in for Minecraft 1.21.1: net.minecraft.client.multiplayer.MultiPlayerGameMode (only the members the mod calls).
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.protocol.game.ServerboundPlayerActionPacket;
import net.minecraft.network.protocol.game.ServerboundSetCarriedItemPacket;
import net.minecraft.network.protocol.game.ServerboundUseItemOnPacket;
import net.minecraft.network.protocol.game.ServerboundUseItemPacket;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

public class MultiPlayerGameMode {
    private final Minecraft minecraft;
    private final ClientPacketListener connection;
    private BlockPos destroyPos;
    private float destroyProgress;
    private int sequence;
    private GameType localPlayerMode = GameType.SURVIVAL;
    private int carriedIndex = -1;

    public MultiPlayerGameMode(Minecraft minecraft, ClientPacketListener connection) {
        this.minecraft = minecraft;
        this.connection = connection;
    }

    public GameType getPlayerMode() { return localPlayerMode; }

    public void setLocalMode(GameType mode) { localPlayerMode = mode; }

    /** Tells the server which hotbar slot the client selected, when it changed. */
    private void ensureHasSentCarriedItem() {
        int selected = minecraft.player.getInventory().selected;
        if (selected != carriedIndex) {
            carriedIndex = selected;
            connection.send(new ServerboundSetCarriedItemPacket(carriedIndex));
        }
    }

    /** Right click on a block: useItemOn, useWithoutItem, Item.useOn on the client, then the same on the server. */
    public InteractionResult useItemOn(LocalPlayer player, InteractionHand hand, BlockHitResult hit) {
        ensureHasSentCarriedItem();
        InteractionResult result = performUseItemOn(player, hand, hit);
        connection.send(new ServerboundUseItemOnPacket(hand, hit, ++sequence));
        return result;
    }

    private InteractionResult performUseItemOn(LocalPlayer player, InteractionHand hand, BlockHitResult hit) {
        if (player.isSpectator()) return InteractionResult.SUCCESS;
        BlockPos pos = hit.getBlockPos();
        BlockState state = minecraft.level.getBlockState(pos);
        ItemStack stack = player.getItemInHand(hand);
        boolean skip = (!player.getMainHandItem().isEmpty() || !player.getOffhandItem().isEmpty()) && player.isSecondaryUseActive();
        if (!skip) {
            ItemInteractionResult r = state.useItemOn(stack, minecraft.level, player, hand, hit);
            if (r.consumesAction()) return r.result();
            if (r == ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION && hand == InteractionHand.MAIN_HAND) {
                InteractionResult r2 = state.useWithoutItem(minecraft.level, player, hit);
                if (r2.consumesAction()) return r2;
            }
        }
        if (stack.isEmpty() || player.getCooldowns().isOnCooldown(stack.getItem())) return InteractionResult.PASS;
        UseOnContext context = new UseOnContext(player, hand, hit);
        if (!player.isCreative()) return stack.useOn(context);
        int count = stack.getCount();
        InteractionResult r = stack.useOn(context);
        stack.setCount(count);
        return r;
    }

    /** Right click in the air: Item.use on the client, then on the server. */
    public InteractionResult useItem(LocalPlayer player, InteractionHand hand) {
        ensureHasSentCarriedItem();
        // The use packet goes out here even for a spectator, while Minecraft's version returns
        // PASS for a spectator first and sends the player's position and rotation before the use
        // packet.
        connection.send(new ServerboundUseItemPacket(hand, ++sequence, player.getYRot(), player.getXRot()));
        ItemStack stack = player.getItemInHand(hand);
        if (player.isSpectator() || player.getCooldowns().isOnCooldown(stack.getItem())) return InteractionResult.PASS;
        var holder = stack.use(minecraft.level, player, hand);
        if (holder.getObject() != stack) player.setItemInHand(hand, holder.getObject());
        return holder.getResult();
    }

    public boolean startDestroyBlock(BlockPos pos, Direction face) {
        ensureHasSentCarriedItem();
        if (minecraft.player.isCreative()) {
            connection.send(new ServerboundPlayerActionPacket(ServerboundPlayerActionPacket.Action.START_DESTROY_BLOCK, pos, face, ++sequence));
            destroyBlock(pos);
            return true;
        }
        // Unlike Minecraft's version, the first hit in survival adds no progress, so even a block
        // that breaks instantly waits for continueDestroyBlock.
        if (!pos.equals(destroyPos)) {
            if (destroyPos != null) stopDestroyBlock();
            connection.send(new ServerboundPlayerActionPacket(ServerboundPlayerActionPacket.Action.START_DESTROY_BLOCK, pos, face, ++sequence));
            destroyPos = pos;
            destroyProgress = 0;
        }
        return true;
    }

    public boolean continueDestroyBlock(BlockPos pos, Direction face) {
        ensureHasSentCarriedItem();
        // In creative each call breaks the block again, with none of the five-tick delay Minecraft
        // puts between creative breaks.
        if (minecraft.player.isCreative() || !pos.equals(destroyPos)) return startDestroyBlock(pos, face);
        BlockState state = minecraft.level.getBlockState(pos);
        if (state.isAir()) {
            destroyPos = null;
            return false;
        }
        destroyProgress += state.getDestroyProgress(minecraft.player, minecraft.level, pos);
        if (destroyProgress >= 1.0F) {
            connection.send(new ServerboundPlayerActionPacket(ServerboundPlayerActionPacket.Action.STOP_DESTROY_BLOCK, pos, face, ++sequence));
            destroyBlock(pos);
            destroyPos = null;
        }
        return true;
    }

    public void stopDestroyBlock() {
        if (destroyPos != null) connection.send(new ServerboundPlayerActionPacket(ServerboundPlayerActionPacket.Action.ABORT_DESTROY_BLOCK, destroyPos, Direction.DOWN, ++sequence));
        destroyPos = null;
        destroyProgress = 0;
    }

    public boolean destroyBlock(BlockPos pos) {
        BlockState state = minecraft.level.getBlockState(pos);
        if (state.isAir()) return false;
        state.getBlock().playerWillDestroy(minecraft.level, pos, state, minecraft.player);
        // Always leaves air and never calls Block.destroy, while Minecraft's version puts the
        // block's fluid in its place and calls destroy on success.
        return minecraft.level.setBlock(pos, Blocks.AIR.defaultBlockState(), 11);
    }

    /** A click on a slot of the open menu, sent to the server (whose slot updates come back). */
    public void handleInventoryMouseClick(int containerId, int slotId, int button, net.minecraft.world.inventory.ClickType type, net.minecraft.world.entity.player.Player player) {
        // Nothing changes locally and the packet carries no state id, changed slots or carried
        // item, while Minecraft's version applies the click to the menu first and sends that
        // prediction.
        connection.send(new net.minecraft.network.protocol.game.ServerboundContainerClickPacket(containerId, slotId, button, type));
    }

    /** A hit on an entity: the server attacks it (Player.attack does nothing on the client). */
    public void attack(net.minecraft.world.entity.player.Player player, net.minecraft.world.entity.Entity target) {
        ensureHasSentCarriedItem();
        connection.send(net.minecraft.network.protocol.game.ServerboundInteractPacket.createAttackPacket(target));
        // Minecraft's version also resets the attack strength ticker after attacking, and this one
        // does not.
        if (localPlayerMode != GameType.SPECTATOR) player.attack(target);
    }

    /** The use key let go: both sides stop using the item (Item.releaseUsing). */
    public void releaseUsingItem(net.minecraft.world.entity.player.Player player) {
        ensureHasSentCarriedItem();
        connection.send(new ServerboundPlayerActionPacket(ServerboundPlayerActionPacket.Action.RELEASE_USE_ITEM, BlockPos.ZERO, Direction.DOWN, 0));
        player.releaseUsingItem();
    }
}
