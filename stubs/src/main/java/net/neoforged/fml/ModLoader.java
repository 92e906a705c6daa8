// Stand-in for NeoForge FML: net.neoforged.fml.ModLoader (constructs the mods and posts the loading events in NeoForge's order).
package net.neoforged.fml;

import net.minecraft.client.Minecraft;
import net.minecraft.core.registries.BuiltInRegistries;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.fml.event.lifecycle.ParallelDispatchEvent;
import net.neoforged.neoforge.client.ClientHooks;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

public final class ModLoader {
    private ModLoader() {}

    /** Loads the mods given as {@code modId=className}: construct, registries, key mappings, setup, client, payloads. */
    public static void loadMods(Minecraft minecraft, String... mods) throws ReflectiveOperationException {
        for (String mod : mods) {
            String[] idAndClass = mod.split("=", 2);
            IEventBus bus = BusBuilder.builder().build();
            ModContainer container = new ModContainer(idAndClass[0], bus) {};
            ModList.get().mods.put(idAndClass[0], container);
            Class<?> cls = Class.forName(idAndClass[1], true, Thread.currentThread().getContextClassLoader());
            cls.getConstructor(IEventBus.class, ModContainer.class).newInstance(bus, container);
        }
        BuiltInRegistries.REGISTRY.stream().forEach(r -> post(new RegisterEvent(r.key(), r)));
        post(new RegisterKeyMappingsEvent(minecraft.options));
        post(new FMLCommonSetupEvent());
        post(new FMLClientSetupEvent());
        for (ModContainer c : ModList.get().mods.values()) ClientHooks.loadClient(c.getEventBus());
        post(new RegisterPayloadHandlersEvent());
    }

    private static void post(Event event) {
        for (ModContainer c : ModList.get().mods.values()) {
            c.getEventBus().post(event);
            // Queued work runs right after each mod's listeners, on this thread, while NeoForge
            // dispatches these events to mods in parallel and runs queued work afterwards.
            if (event instanceof ParallelDispatchEvent e) e.runEnqueuedWork();
        }
    }
}
