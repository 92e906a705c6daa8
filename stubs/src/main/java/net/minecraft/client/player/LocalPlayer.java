// Stand-in for Minecraft 1.21.1: net.minecraft.client.player.LocalPlayer (only the members the mod calls).
package net.minecraft.client.player;

import com.mojang.authlib.GameProfile;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ServerboundMovePlayerPacket;
import net.minecraft.network.protocol.game.ServerboundPlayerCommandPacket;
import net.minecraft.world.level.GameType;

/**
 * The client's own player: each tick it walks from its Input with the shared movement code, tells
 * the server when sneaking starts or stops, and sends where it is.
 */
public class LocalPlayer extends AbstractClientPlayer {
    public Input input = new Input();
    public final ClientPacketListener connection;
    protected final Minecraft minecraft;
    private boolean wasShiftKeyDown;
    private double xLast, yLast, zLast;
    private float yRotLast, xRotLast;
    private boolean lastOnGround;

    public LocalPlayer(Minecraft minecraft, ClientLevel level, ClientPacketListener connection, GameProfile profile) {
        super(level, profile);
        this.minecraft = minecraft;
        this.connection = connection;
    }

    @Override public boolean isLocalPlayer() { return true; }
    @Override public boolean isControlledByLocalInstance() { return true; }
    @Override protected GameType getGameMode() { return minecraft.gameMode == null ? GameType.SURVIVAL : minecraft.gameMode.getPlayerMode(); }

    @Override
    public void tick() {
        super.tick();
        sendPosition();
    }

    @Override
    public void aiStep() {
        // The sneaking factor here is a fixed 0.3; in the game, Swift Sneak can raise it.
        input.tick(isShiftKeyDown(), 0.3F);
        boolean sneak = input.shiftKeyDown;
        if (sneak != wasShiftKeyDown) {
            connection.send(new ServerboundPlayerCommandPacket(this, sneak ? ServerboundPlayerCommandPacket.Action.PRESS_SHIFT_KEY : ServerboundPlayerCommandPacket.Action.RELEASE_SHIFT_KEY));
            wasShiftKeyDown = sneak;
        }
        setShiftKeyDown(sneak);
        xxa = input.leftImpulse;
        zza = input.forwardImpulse;
        jumping = input.jumping;
        super.aiStep();
    }

    private void sendPosition() {
        if (isPassenger()) return;
        // This stub sends on any exact change and never on a timer. The game sends only past a
        // small movement threshold, or at least every 20 ticks. It also chooses a position-only,
        // rotation-only or status-only packet to fit the change.
        if (getX() != xLast || getY() != yLast || getZ() != zLast || getYRot() != yRotLast || getXRot() != xRotLast || onGround() != lastOnGround) {
            connection.send(new ServerboundMovePlayerPacket.PosRot(getX(), getY(), getZ(), getYRot(), getXRot(), onGround()));
            xLast = getX();
            yLast = getY();
            zLast = getZ();
            yRotLast = getYRot();
            xRotLast = getXRot();
            lastOnGround = onGround();
        }
    }

    @Override
    public void sendSystemMessage(Component message) { minecraft.gui.getChat().addMessage(message); }

    @Override
    public void displayClientMessage(Component message, boolean actionBar) {
        if (actionBar) minecraft.gui.setOverlayMessage(message, false);
        else minecraft.gui.getChat().addMessage(message);
    }

    @Override
    public void closeContainer() {
        connection.send(new net.minecraft.network.protocol.game.ServerboundContainerClosePacket(containerMenu.containerId));
        super.closeContainer();
    }
}
