// Stand-in for NeoForge FML: net.neoforged.fml.event.lifecycle.FMLClientSetupEvent (posted on the mod bus by the loader).
package net.neoforged.fml.event.lifecycle;

public class FMLClientSetupEvent extends ParallelDispatchEvent {
}
