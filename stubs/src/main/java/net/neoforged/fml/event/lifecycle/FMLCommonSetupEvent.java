// Stand-in for NeoForge FML: net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent (only the members the mod calls).
package net.neoforged.fml.event.lifecycle;

public class FMLCommonSetupEvent extends ParallelDispatchEvent {
}
