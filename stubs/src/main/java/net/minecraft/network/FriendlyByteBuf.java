// Stand-in for Minecraft 1.21.1: net.minecraft.network.FriendlyByteBuf (only the members the mod calls).
package net.minecraft.network;

import io.netty.buffer.ByteBuf;

public class FriendlyByteBuf extends io.netty.buffer.DuplicatedByteBuf {
    public FriendlyByteBuf(ByteBuf source) { super(source); }
}
