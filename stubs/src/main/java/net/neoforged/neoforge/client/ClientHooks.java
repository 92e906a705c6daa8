// Stand-in for NeoForge 21.1: net.neoforged.neoforge.client.ClientHooks (posts the client registration events on the mod bus and keeps what they register).
package net.neoforged.neoforge.client;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.client.Minecraft;
import net.minecraft.client.color.block.BlockColors;
import net.minecraft.client.color.item.ItemColors;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.client.resources.PlayerSkin;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterColorHandlersEvent;
import net.neoforged.neoforge.client.event.RegisterGuiLayersEvent;
import net.neoforged.neoforge.client.event.RegisterParticleProvidersEvent;

public class ClientHooks {
    public static final BlockColors blockColors = new BlockColors();
    public static final ItemColors itemColors = new ItemColors();

    /** Called by the loader after FMLClientSetupEvent. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void loadClient(IEventBus modBus) {
        Minecraft mc = Minecraft.getInstance();
        Map<EntityType<?>, EntityRendererProvider<?>> entities = new HashMap<>();
        Map<BlockEntityType<?>, BlockEntityRendererProvider<?>> blockEntities = new HashMap<>();
        modBus.post(new EntityRenderersEvent.RegisterRenderers(entities, blockEntities));
        EntityRenderDispatcher dispatcher = mc.getEntityRenderDispatcher();
        EntityRendererProvider.Context ctx = new EntityRendererProvider.Context(dispatcher, mc);
        entities.forEach((type, provider) -> dispatcher.renderers.put(type, provider.create(ctx)));
        dispatcher.playerRenderers.put(PlayerSkin.Model.WIDE, new PlayerRenderer(ctx, false));
        dispatcher.playerRenderers.put(PlayerSkin.Model.SLIM, new PlayerRenderer(ctx, true));
        BlockEntityRendererProvider.Context beCtx = new BlockEntityRendererProvider.Context(mc);
        blockEntities.forEach((type, provider) -> mc.gameRenderer.blockEntityRenderDispatcher.renderers.put(type, provider.create(beCtx)));
        modBus.post(new EntityRenderersEvent.AddLayers(dispatcher.renderers, dispatcher.playerRenderers));
        modBus.post(new RegisterColorHandlersEvent.Block(blockColors));
        modBus.post(new RegisterColorHandlersEvent.Item(itemColors));
        // The vanilla particle types get a plain particle each; mods replace them by registering.
        ParticleProvider<ParticleOptions> plain = (o, level, x, y, z, xd, yd, zd) -> new Particle(level, x, y, z, xd, yd, zd) {
            public ParticleRenderType getRenderType() { return ParticleRenderType.PARTICLE_SHEET_OPAQUE; }
        };
        // The loop covers every registered particle type, mod types too, so a mod type whose
        // provider is never registered still spawns a plain particle here, while in Minecraft a
        // type without a provider makes none.
        for (ParticleType<?> type : (Iterable<ParticleType<?>>) BuiltInRegistries.PARTICLE_TYPE) mc.particleEngine.register((ParticleType) type, plain);
        modBus.post(new RegisterParticleProvidersEvent(mc.particleEngine));
        modBus.post(new RegisterGuiLayersEvent(mc.gui.layers));
    }

    private ClientHooks() {}
}
