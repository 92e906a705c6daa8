// Stand-in for Minecraft 1.21.1: net.minecraft.client.renderer.block.BlockRenderDispatcher (only the members the mod calls).
package net.minecraft.client.renderer.block;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.client.ClientHooks;

public class BlockRenderDispatcher {
    private static final int SLOTS = 64;
    private final Map<Block, BakedModel> models = new ConcurrentHashMap<>();

    public BlockRenderDispatcher() {}

    public BakedModel getBlockModel(BlockState state) {
        return models.computeIfAbsent(state.getBlock(), b -> {
            ResourceLocation id = BuiltInRegistries.BLOCK.getKey(b);
            int i = models.size();
            float u = (i % SLOTS) / (float) SLOTS, v = (i / SLOTS % SLOTS) / (float) SLOTS;
            TextureAtlasSprite sprite = new TextureAtlasSprite(InventoryMenu.BLOCK_ATLAS,
                    ResourceLocation.fromNamespaceAndPath(id.getNamespace(), "block/" + id.getPath()), u, v, u + 1f / SLOTS, v + 1f / SLOTS);
            return () -> sprite;
        });
    }

    public void renderSingleBlock(BlockState state, PoseStack poseStack, MultiBufferSource buffers, int light, int overlay) {
        int tint = ClientHooks.blockColors.getColor(state, null, null, 0);
        // Draws a plain unit cube with one tint, whatever the block's model; the game renders the
        // model's quads and tints only faces that have a tint index.
        ModelPart.emitBox(poseStack.last(), buffers.getBuffer(ItemBlockRenderTypes.getChunkRenderType(state)), 0, 0, 0, 1, 1, 1, light, overlay, 0xFF000000 | tint);
    }
}
