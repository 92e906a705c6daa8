// Stand-in for Minecraft 1.21.1: net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket (only the members the mod calls).
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;
import net.minecraft.world.level.block.entity.BlockEntity;
import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public class ClientboundBlockEntityDataPacket implements Packet<ClientGamePacketListener> {
    public static ClientboundBlockEntityDataPacket create(BlockEntity p0) { return null; }
    protected ClientboundBlockEntityDataPacket() {}
}
