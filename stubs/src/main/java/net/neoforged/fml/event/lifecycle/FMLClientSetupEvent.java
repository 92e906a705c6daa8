// Stand-in for NeoForge FML: net.neoforged.fml.event.lifecycle.FMLClientSetupEvent (only the members the mod calls).
package net.neoforged.fml.event.lifecycle;

public class FMLClientSetupEvent extends ParallelDispatchEvent {
}
