package pgc.toilet.real.neoforge.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.client.resources.PlayerSkin;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModList;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterColorHandlersEvent;
import net.neoforged.neoforge.client.event.RegisterGuiLayersEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.event.RegisterParticleProvidersEvent;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.common.NeoForge;

import pgc.toilet.real.ToiletReal;
import pgc.toilet.real.client.ButtStainFeatureRenderer;
import pgc.toilet.real.client.SeatEntityRenderer;
import pgc.toilet.real.client.ToiletKeybinds;
import pgc.toilet.real.client.ToiletRealClient;
import pgc.toilet.real.client.gui.ToiletClothConfig;
import pgc.toilet.real.client.particle.HoneyLineParticle;
import pgc.toilet.real.client.render.block.ToiletBowlBlockRenderer;
import pgc.toilet.real.config.ModConfig;
import pgc.toilet.real.registry.ModParticles;

/**
 * NeoForge client event handlers for PGC Toilet.
 *
 * <p>The static {@code @SubscribeEvent} methods of this class are registered on the
 * mod bus, and the client tick listener on the NeoForge event bus.
 */
public class ToiletRealClientNeoForge {

    /**
     * Registers mod bus and NeoForge bus listeners.
     */
    public static void register(IEventBus modBus) {
        // Mod bus events (FMLClientSetupEvent, EntityRenderersEvent,
        // RegisterColorHandlersEvent, RegisterParticleProvidersEvent,
        // RegisterKeyMappingsEvent) handled by the static methods below.
        modBus.register(ToiletRealClientNeoForge.class);

        // NeoForge bus client tick.
        NeoForge.EVENT_BUS.addListener(ToiletRealClientNeoForge::onClientTick);
    }

    // ========== Client Setup ==========

    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent event) {
        // enqueueWork defers this block to the main thread, because client setup handlers run in
        // parallel and the render layer map and extension point registration must not be touched
        // from worker threads.
        event.enqueueWork(() -> {
            // Translucent lets the puddle's partial alpha blend; cutout only drops fully
            // transparent pixels, so the urinal textures need no sorting.
            ItemBlockRenderTypes.setRenderLayer(ToiletReal.PEE_PUDDLE, RenderType.translucent());
            ItemBlockRenderTypes.setRenderLayer(ToiletReal.URINAL, RenderType.cutout());
            ItemBlockRenderTypes.setRenderLayer(ToiletReal.URINAL_TOP, RenderType.cutout());

            // Register the cloth-config config screen factory.
            // Screen creation is guarded with try-catch-Throwable so a broken
            // cloth-config install falls back to the parent screen.
            if (isClothConfigAvailable()) {
                // The mod id must match the "pgctoilet" namespace; if no container is found, no
                // config screen is registered and nothing fails.
                ModList.get()
                        .getModContainerById("pgctoilet")
                        .ifPresent(container -> container.registerExtensionPoint(
                                IConfigScreenFactory.class,
                                (c, parent) -> {
                                    // Throwable also catches linkage errors raised when
                                    // cloth-config classes fail to load at screen open; returning
                                    // the parent just leaves the user where they were.
                                    try {
                                        return ToiletClothConfig.createConfigScreen(parent);
                                    } catch (Throwable t) {
                                        return parent;
                                    }
                                }));
            }
        });
    }

    @SuppressWarnings("deprecation")
    private static boolean isClothConfigAvailable() {
        try {
            // Looked up by name so this class never links against cloth-config directly; any
            // failure, including linkage errors, counts as absent.
            Class.forName("me.shedaniel.clothconfig2.api.ConfigBuilder");
            return true;
        } catch (Throwable t) {
            return false;
        }
    }

    // ========== Entity Renderers ==========

    @SubscribeEvent
    public static void onRegisterRenderers(EntityRenderersEvent.RegisterRenderers event) {
        event.registerEntityRenderer(ToiletReal.SEAT_ENTITY_TYPE, SeatEntityRenderer::new);

        // ToiletBowl block renderer
        event.registerBlockEntityRenderer(
                ToiletReal.TOILET_BOWL_BLOCK_ENTITY,
                context -> new ToiletBowlBlockRenderer());
    }

    // ========== ButtStain Feature Layer ==========

    /**
     * Add the butt stain feature layer to PlayerRenderers.
     * Iterates over all skin models and adds the layer.
     */
    @SubscribeEvent
    public static void onAddLayers(EntityRenderersEvent.AddLayers event) {
        // Each player model variant has its own renderer, so the layer is added once per variant;
        // variants with no renderer are skipped.
        for (PlayerSkin.Model skin : event.getSkins()) {
            PlayerRenderer renderer = event.getSkin(skin);
            if (renderer != null) {
                renderer.addLayer(new ButtStainFeatureRenderer(renderer));
            }
        }
    }

    // ========== Color Handlers ==========

    @SubscribeEvent
    public static void onRegisterColorHandlersBlock(RegisterColorHandlersEvent.Block event) {
        event.register(
                (state, level, pos, tintIndex) -> {
                    // Tint index 0 gets the yellow; 0xFFFFFFFF multiplies every other layer by
                    // white, leaving its texture colors unchanged.
                    return tintIndex == 0 ? 0xD4C200 : 0xFFFFFFFF;
                },
                ToiletReal.PEE_PUDDLE);
    }

    @SubscribeEvent
    public static void onRegisterColorHandlersItem(
            RegisterColorHandlersEvent.Item event) {
        event.register(
                (itemStack, tintIndex) -> {
                    // Keep these colors equal to the block handler so the placed puddle and its
                    // item look the same. Items also use the alpha, so the yellow is opaque here.
                    return tintIndex == 0 ? 0xFFD4C200 : 0xFFFFFFFF;
                },
                ToiletReal.PEE_PUDDLE);
    }

    // ========== Particle Providers ==========

    @SubscribeEvent
    public static void onRegisterParticleProviders(RegisterParticleProvidersEvent event) {
        // HONEY_LINE must already be registered under its id by the particle queue in
        // ToiletRealNeoForge, or the sprite set cannot be matched to it.
        event.registerSpriteSet(ModParticles.HONEY_LINE,
                ctx -> new HoneyLineParticle.Factory(ctx));
    }

    // ========== Key Mappings ==========

    @SubscribeEvent
    public static void onRegisterKeyMappings(RegisterKeyMappingsEvent event) {
        event.register(ToiletKeybinds.RELIEVE_KEY);
        // Key mappings are registered once at startup, so the value read here decides for the
        // whole session; changing enableStudio later needs a restart. This runs before common
        // setup, so the saved config is loaded here first.
        ModConfig.load();
        if (ModConfig.getConfig().enableStudio) {
            event.register(ToiletKeybinds.STUDIO_KEY);
        }
    }

    // ========== HUD ==========

    @SubscribeEvent
    public static void onRegisterGuiLayers(RegisterGuiLayersEvent event) {
        event.registerAboveAll(ResourceLocation.fromNamespaceAndPath(ToiletReal.MOD_ID, "hud"),
                (graphics, deltaTracker) -> ToiletRealClient.renderHud(graphics));
    }

    // ========== Client Tick ==========

    private static void onClientTick(ClientTickEvent.Post event) {
        // Post fires once at the end of every client tick and hands the running client to the
        // shared logic.
        ToiletRealClient.onClientTick(Minecraft.getInstance());
    }

}
