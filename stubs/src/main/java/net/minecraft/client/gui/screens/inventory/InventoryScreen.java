// Stand-in for Minecraft 1.21.1: net.minecraft.client.gui.screens.inventory.InventoryScreen (only the members the mod calls).
package net.minecraft.client.gui.screens.inventory;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public class InventoryScreen extends Screen {
    public InventoryScreen(Player player) { super(Component.translatable("container.crafting")); }

    public static void renderEntityInInventoryFollowsMouse(GuiGraphics g, int x1, int y1, int x2, int y2, int scale, float yOffset, float mouseX, float mouseY, LivingEntity entity) {
        PoseStack pose = g.pose();
        pose.pushPose();
        pose.translate((x1 + x2) / 2f, (y1 + y2) / 2f, 50f);
        pose.scale(scale, scale, -scale);
        pose.mulPose(Axis.ZP.rotationDegrees(180f));
        Minecraft.getInstance().getEntityRenderDispatcher().render(entity, 0, yOffset, 0, 0, 1f, pose, g.bufferSource(), GameRenderer.FULL_BRIGHT);
        g.flush();
        pose.popPose();
    }
}
