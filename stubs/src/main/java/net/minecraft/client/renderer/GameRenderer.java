// Stand-in for Minecraft 1.21.1: net.minecraft.client.renderer.GameRenderer (one frame: camera, FOV, the renderers of what is near, hands, GUI layers, screen).
package net.minecraft.client.renderer;

import com.mojang.blaze3d.pipeline.MainTarget;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;
import java.util.Arrays;
import net.minecraft.client.Camera;
import net.minecraft.client.CameraType;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderDispatcher;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class GameRenderer {
    public static final int FULL_BRIGHT = 15728880;
    private static final int RANGE = 64;
    private final Minecraft minecraft;
    private final Camera mainCamera = new Camera();
    public final ItemInHandRenderer itemInHandRenderer;
    public final BlockEntityRenderDispatcher blockEntityRenderDispatcher = new BlockEntityRenderDispatcher();
    /** Where the pointer is, in GUI pixels (set by the input). */
    public int mouseX, mouseY;
    private float fov = 70;
    private long frames;

    public GameRenderer(Minecraft minecraft) {
        this.minecraft = minecraft;
        this.itemInHandRenderer = new ItemInHandRenderer(minecraft);
    }

    public Camera getMainCamera() { return mainCamera; }

    public ItemInHandRenderer getItemInHandRenderer() { return itemInHandRenderer; }

    public float getFov() { return fov; }

    public long getFrames() { return frames; }

    public void render(float partialTick) {
        MainTarget target = (MainTarget) minecraft.getMainRenderTarget();
        Arrays.fill(target.gui, minecraft.level == null ? 0xFF101018 : 0xFF78A7FF);
        minecraft.renderBuffers().bufferSource().drawn().clear();
        if (minecraft.level != null && minecraft.player != null) renderLevel(partialTick);
        GuiGraphics graphics = new GuiGraphics(minecraft, minecraft.renderBuffers().bufferSource());
        if (minecraft.level != null) minecraft.gui.render(graphics, DeltaTracker.of(partialTick));
        if (minecraft.screen != null) minecraft.screen.render(graphics, mouseX, mouseY, partialTick);
        graphics.flush();
        frames++;
    }

    @SuppressWarnings("unchecked")
    private void renderLevel(float partialTick) {
        LocalPlayer player = minecraft.player;
        CameraType type = minecraft.options.getCameraType();
        mainCamera.setup(minecraft.level, player, !type.isFirstPerson(), type.isMirrored(), partialTick);
        // This stub starts from a fixed 70 degrees times the player's factor; the game starts from
        // the FOV option and eases the factor in over ticks.
        fov = 70f * player.getFieldOfViewModifier();
        Vec3 cam = mainCamera.getPosition();
        PoseStack pose = new PoseStack();
        pose.mulPose(Axis.XP.rotationDegrees(mainCamera.getXRot()));
        pose.mulPose(Axis.YP.rotationDegrees(mainCamera.getYRot() + 180f));
        MultiBufferSource.BufferSource buffers = minecraft.renderBuffers().bufferSource();
        EntityRenderDispatcher dispatcher = minecraft.getEntityRenderDispatcher();
        dispatcher.camera = mainCamera;
        Frustum frustum = new Frustum(cam.x, cam.y, cam.z, RANGE);
        for (Entity e : minecraft.level.getEntities((Entity) null, new AABB(cam.x - RANGE, cam.y - RANGE, cam.z - RANGE, cam.x + RANGE, cam.y + RANGE, cam.z + RANGE), x -> true)) {
            if (e == player && !mainCamera.isDetached()) continue;
            EntityRenderer<Entity> r = (EntityRenderer<Entity>) dispatcher.getRenderer(e);
            // Every entity is lit at full brightness in this stub; the game looks up the block and
            // sky light at each entity.
            if (r != null && r.shouldRender(e, frustum, cam.x, cam.y, cam.z))
                dispatcher.render(e, e.getX() - cam.x, e.getY() - cam.y, e.getZ() - cam.z, e.getYRot(), partialTick, pose, buffers, FULL_BRIGHT);
        }
        BlockPos c = BlockPos.containing(cam.x, cam.y, cam.z);
        // Only block entities within 16 blocks across and 8 up or down of the camera are drawn,
        // and no terrain at all; the game draws the chunk sections within render distance.
        for (int dx = -16; dx <= 16; dx++)
            for (int dy = -8; dy <= 8; dy++)
                for (int dz = -16; dz <= 16; dz++) {
                    BlockEntity be = minecraft.level.getBlockEntity(c.offset(dx, dy, dz));
                    if (be != null) blockEntityRenderDispatcher.render(be, partialTick, pose, buffers, cam, FULL_BRIGHT);
                }
        buffers.endBatch();
        if (!mainCamera.isDetached()) itemInHandRenderer.renderHandsWithItems(partialTick, new PoseStack(), buffers, player, FULL_BRIGHT);
    }
}
