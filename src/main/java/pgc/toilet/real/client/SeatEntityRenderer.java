package pgc.toilet.real.client;

import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.InventoryMenu;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

import pgc.toilet.real.entity.SeatEntity;

/**
 * The seat is invisible: it is never rendered, so it draws neither a model nor a shadow.
 */
@OnlyIn(Dist.CLIENT)
public class SeatEntityRenderer extends EntityRenderer<SeatEntity> {
    public SeatEntityRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public boolean shouldRender(SeatEntity entity, Frustum frustum, double camX, double camY, double camZ) {
        return false;
    }

    @Override
    public ResourceLocation getTextureLocation(SeatEntity entity) {
        // Never bound, since nothing is drawn; the block atlas is just a valid location.
        return InventoryMenu.BLOCK_ATLAS;
    }
}
