// Stand-in for NeoForge: net.neoforged.neoforge.network.handling.IPayloadContext (only the members the mod calls).
package net.neoforged.neoforge.network.handling;

import net.minecraft.world.entity.player.Player;
import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public interface IPayloadContext {
    default CompletableFuture<Void> enqueueWork(Runnable p0) { return null; }
    default Player player() { return null; }
}
