// Stand-in for Minecraft 1.21.1: net.minecraft.nbt.NbtAccounter (only the members the mod calls).
package net.minecraft.nbt;

/** Limits how much a read may take; the stand-in reads its own files and does not count. */
public class NbtAccounter {
    public NbtAccounter(long quota, int maxDepth) {}

    public static NbtAccounter unlimitedHeap() { return new NbtAccounter(Long.MAX_VALUE, 512); }
}
