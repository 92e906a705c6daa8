// Stand-in for Minecraft 1.21.1: net.minecraft.server.network.ServerGamePacketListenerImpl (only the members the mod calls).
package net.minecraft.server.network;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.Connection;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.network.protocol.game.*;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.NetworkRegistry;

public class ServerGamePacketListenerImpl extends ServerCommonPacketListenerImpl implements ServerGamePacketListener, IPayloadContext {
    public ServerPlayer player;
    private final Map<Integer, Integer> sent = new HashMap<>();
    private Vec3 lastClientPos;
    private Vec3 awaitingPositionFromClient;
    private final ItemStack[] sentSlots = new ItemStack[41];
    private net.minecraft.world.inventory.AbstractContainerMenu sentMenu;
    private ItemStack[] sentMenuSlots;

    public ServerGamePacketListenerImpl(MinecraftServer server, Connection connection, ServerPlayer player) {
        super(server, connection);
        this.player = player;
        connection.setListener(this, server);
    }

    /** Tells the client about the entities of the level (new with their synched data, moved, riding, removed) and the player's changed inventory slots. */
    public void tick() {
        Set<Integer> seen = new HashSet<>();
        List<Entity> entities = new ArrayList<>();
        player.serverLevel().getAllEntities().forEach(entities::add);
        entities.sort(Comparator.comparing(Entity::isPassenger));
        for (Entity e : entities) {
            seen.add(e.getId());
            Entity vehicle = e.getVehicle();
            int vehicleId = vehicle == null ? -1 : vehicle.getId();
            Integer lastVehicle = sent.put(e.getId(), vehicleId);
            if (e == player) {
                boolean moved = lastClientPos == null || e.position().distanceToSqr(lastClientPos) > 1.0E-6;
                if (lastVehicle != null && lastVehicle == vehicleId && !moved) continue;
                lastClientPos = e.position();
                if (awaitingPositionFromClient != null) awaitingPositionFromClient = e.position();
            }
            CompoundTag data = lastVehicle == null && e != player ? e.saveWithoutId(new CompoundTag()) : null;
            send(new ClientboundEntityUpdatePacket(e.getId(), e.getUUID(), e.getType(), e.getX(), e.getY(), e.getZ(), e.getYRot(), e.getXRot(),
                    e.getDeltaMovement(), vehicleId, e.isShiftKeyDown(), data));
            var values = lastVehicle == null ? e.getEntityData().getNonDefaultValues() : null;
            if (values != null) send(new ClientboundSetEntityDataPacket(e.getId(), values));
        }
        var inventory = player.getInventory();
        for (int i = 0; i < sentSlots.length; i++) {
            ItemStack stack = inventory.getItem(i);
            if (sentSlots[i] != null && ItemStack.matches(stack, sentSlots[i])) continue;
            sentSlots[i] = stack.copy();
            send(new ClientboundContainerSetSlotPacket(0, 0, i, stack.copy()));
        }
        var menu = player.containerMenu;
        if (menu != player.inventoryMenu) {
            // The open menu's slots, then the stack on the cursor (container -1), as they change.
            if (menu != sentMenu) sentMenuSlots = new ItemStack[menu.slots.size() + 1];
            sentMenu = menu;
            for (int i = 0; i <= menu.slots.size(); i++) {
                ItemStack stack = i < menu.slots.size() ? menu.getSlot(i).getItem() : menu.getCarried();
                if (sentMenuSlots[i] != null && ItemStack.matches(stack, sentMenuSlots[i])) continue;
                sentMenuSlots[i] = stack.copy();
                send(new ClientboundContainerSetSlotPacket(i < menu.slots.size() ? menu.containerId : -1, 0, i, stack.copy()));
            }
        }
        int[] gone = sent.keySet().stream().filter(id -> !seen.contains(id)).mapToInt(Integer::intValue).toArray();
        if (gone.length > 0) {
            for (int id : gone) sent.remove(id);
            send(new ClientboundRemoveEntitiesPacket(gone));
        }
    }

    public CommandSourceStack createCommandSourceStack() {
        return new CommandSourceStack(server, player.serverLevel(), player, player.position(), server.getPlayerList().isOp(player.getGameProfile()) ? 4 : 0);
    }

    @Override public Player player() { return player; }

    @Override
    public CompletableFuture<Void> enqueueWork(Runnable task) { return CompletableFuture.runAsync(task, server); }

    @Override public void handleCustomPayload(CustomPacketPayload payload) { NetworkRegistry.handle(payload, this); }

    @Override public void handleChatCommand(ServerboundChatCommandPacket packet) { server.getCommands().performPrefixedCommand(createCommandSourceStack(), packet.command()); }

    @Override
    public void handlePlayerCommand(ServerboundPlayerCommandPacket packet) {
        // In this stub any action other than PRESS_SHIFT_KEY clears sneaking, sprint actions
        // included. The game handles each action on its own.
        player.setShiftKeyDown(packet.getAction() == ServerboundPlayerCommandPacket.Action.PRESS_SHIFT_KEY);
    }

    @Override
    public void handleMovePlayer(ServerboundMovePlayerPacket packet) {
        if (awaitingPositionFromClient != null) {
            // Moves the client sent before it heard of the teleport are dropped, until it echoes the new position.
            if (!awaitingPositionFromClient.equals(new Vec3(packet.getX(0), packet.getY(0), packet.getZ(0)))) return;
            awaitingPositionFromClient = null;
        }
        player.setYRot(packet.getYRot(player.getYRot()));
        player.setXRot(packet.getXRot(player.getXRot()));
        // In this stub no speed or collision check rejects the move. The game refuses moves that
        // are too fast or that end inside blocks.
        if (!player.isPassenger()) {
            double x = packet.getX(player.getX()), y = packet.getY(player.getY()), z = packet.getZ(player.getZ());
            // As the game does: the move is replayed on the server (blocks stepped on react), then the client's position is taken.
            player.move(net.minecraft.world.entity.MoverType.PLAYER, new Vec3(x - player.getX(), y - player.getY(), z - player.getZ()));
            player.moveTo(x, y, z, player.getYRot(), player.getXRot());
        }
        player.setOnGround(packet.isOnGround());
        lastClientPos = player.position();
    }

    /** The server moves the player: the client is told at the end of the tick. */
    public void teleport(double x, double y, double z, float yRot, float xRot) {
        // The game sends the position packet at once with a teleport id and waits for
        // ServerboundAcceptTeleportationPacket. In this stub the client hears of the teleport at
        // the next tick, and the client's reply is matched by exact position.
        player.moveTo(x, y, z, yRot, xRot);
        awaitingPositionFromClient = player.position();
        lastClientPos = null;
    }

    @Override
    public void handleUseItemOn(ServerboundUseItemOnPacket packet) {
        // In this stub there is no reach or build-height check and no block-change acknowledgement
        // for the packet's sequence. The game does both.
        player.gameMode.useItemOn(player, player.serverLevel(), player.getItemInHand(packet.hand()), packet.hand(), packet.hitResult());
    }

    @Override
    public void handleUseItem(ServerboundUseItemPacket packet) {
        player.gameMode.useItem(player, player.serverLevel(), player.getItemInHand(packet.hand()), packet.hand());
    }

    @Override
    public void handlePlayerAction(ServerboundPlayerActionPacket packet) {
        // In this stub drop and hand-swap actions reach handleBlockBreakAction, which has no case
        // for them. The game handles them in this method.
        if (packet.action() == ServerboundPlayerActionPacket.Action.RELEASE_USE_ITEM) player.releaseUsingItem();
        else player.gameMode.handleBlockBreakAction(packet.pos(), packet.action(), packet.direction(), 320, packet.sequence());
    }

    @Override
    public void handleContainerClick(ServerboundContainerClickPacket packet) {
        if (player.containerMenu.containerId == packet.containerId()) player.containerMenu.clicked(packet.slotNum(), packet.buttonNum(), packet.clickType(), player);
    }

    @Override
    public void handleContainerClose(ServerboundContainerClosePacket packet) { player.doCloseContainer(); }

    @Override
    public void handleSetCarriedItem(ServerboundSetCarriedItemPacket packet) {
        if (packet.getSlot() < 0 || packet.getSlot() >= 9) return;
        if (player.getInventory().selected != packet.getSlot() && player.getUsedItemHand() == net.minecraft.world.InteractionHand.MAIN_HAND) player.stopUsingItem();
        player.getInventory().selected = packet.getSlot();
    }

    @Override
    public void handleInteract(ServerboundInteractPacket packet) {
        Entity target = packet.getTarget(player.serverLevel());
        // In this stub every interact packet attacks, right clicks on entities included. The game
        // passes interact and interact-at actions to the entity's interaction instead.
        if (target != null && target != player) player.attack(target);
    }
}
