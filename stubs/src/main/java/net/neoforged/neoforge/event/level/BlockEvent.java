// Stand-in for NeoForge: net.neoforged.neoforge.event.level.BlockEvent (only the members the mod calls).
package net.neoforged.neoforge.event.level;
import net.minecraft.world.level.Level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;
import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public abstract class BlockEvent extends Event {
    public BlockPos getPos() { return null; }
    public BlockState getState() { return null; }
    protected BlockEvent() {}
    public static class BreakEvent extends BlockEvent implements ICancellableEvent {
        public Player getPlayer() { return null; }
        public void setCanceled(boolean p0) {}
        protected BreakEvent() {}
        public BreakEvent(Level level, BlockPos pos, BlockState state, Player player) {}
    }
}
