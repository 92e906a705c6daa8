// Stand-in for Minecraft 1.21.1: net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider (only the members the mod calls).
package net.minecraft.client.renderer.blockentity;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.world.level.block.entity.BlockEntity;

@FunctionalInterface
public interface BlockEntityRendererProvider<T extends BlockEntity> {
    BlockEntityRenderer<T> create(Context context);

    class Context {
        private final Minecraft minecraft;

        public Context(Minecraft minecraft) { this.minecraft = minecraft; }

        public BlockRenderDispatcher getBlockRenderDispatcher() { return minecraft.getBlockRenderer(); }
    }
}
