// Stand-in for Minecraft 1.21.1: net.minecraft.client.renderer.ItemBlockRenderTypes (only the members the mod calls).
package net.minecraft.client.renderer;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class ItemBlockRenderTypes {
    private static final Map<Block, RenderType> TYPES = new ConcurrentHashMap<>();

    @Deprecated
    public static void setRenderLayer(Block block, RenderType type) { TYPES.put(block, type); }

    public static RenderType getChunkRenderType(BlockState state) {
        return TYPES.getOrDefault(state.getBlock(), RenderType.solid());
    }

    private ItemBlockRenderTypes() {}
}
