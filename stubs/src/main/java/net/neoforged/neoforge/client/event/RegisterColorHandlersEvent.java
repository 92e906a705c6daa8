// Stand-in for NeoForge: net.neoforged.neoforge.client.event.RegisterColorHandlersEvent (only the members the mod calls).
package net.neoforged.neoforge.client.event;

import net.minecraft.client.color.block.BlockColor;
import net.minecraft.client.color.item.ItemColor;
import net.minecraft.world.level.ItemLike;
import net.neoforged.bus.api.Event;
import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public abstract class RegisterColorHandlersEvent extends Event {
    protected RegisterColorHandlersEvent() {}
    public static class Block extends RegisterColorHandlersEvent {
        public void register(BlockColor p0, net.minecraft.world.level.block.Block... p1) {}
        protected Block() {}
    }
    public static class Item extends RegisterColorHandlersEvent {
        public void register(ItemColor p0, ItemLike... p1) {}
        protected Item() {}
    }
}
