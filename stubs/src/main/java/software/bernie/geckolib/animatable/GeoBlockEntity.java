// Stand-in for GeckoLib: software.bernie.geckolib.animatable.GeoBlockEntity (only the members the mod calls).
package software.bernie.geckolib.animatable;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;

public interface GeoBlockEntity extends GeoAnimatable {
    /**
     * On the client, starts the controller's triggerable animation. On the server, it goes to the client copy of
     * this block entity (the block entity at the same position in the client level) on the client's next tick,
     * as GeckoLib's trigger packet would.
     */
    default void triggerAnim(String controllerName, String animName) {
        BlockEntity be = (BlockEntity) this;
        Level level = be.getLevel();
        if (level == null) return;
        if (level.isClientSide()) {
            getAnimatableInstanceCache().getManagerForId(be.getBlockPos().hashCode()).tryTriggerAnimation(controllerName, animName);
            return;
        }
        BlockPos pos = be.getBlockPos();
        Minecraft mc = Minecraft.getInstance();
        mc.execute(() -> {
            if (mc.level != null && mc.level.getBlockEntity(pos) instanceof GeoBlockEntity client) client.triggerAnim(controllerName, animName);
        });
    }
}
