// Stand-in for NeoForge: net.neoforged.neoforge.event.brewing.RegisterBrewingRecipesEvent (only the members the mod calls).
package net.neoforged.neoforge.event.brewing;

import net.minecraft.world.item.alchemy.PotionBrewing;
import net.neoforged.bus.api.Event;
import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public class RegisterBrewingRecipesEvent extends Event {
    public PotionBrewing.Builder getBuilder() { return null; }
    protected RegisterBrewingRecipesEvent() {}
}
