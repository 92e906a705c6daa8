// Stand-in for Minecraft 1.21.1: net.minecraft.network.protocol.game.ClientboundStopSoundPacket (only the members the mod calls).
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public class ClientboundStopSoundPacket implements Packet<ClientGamePacketListener> {
    public ClientboundStopSoundPacket(ResourceLocation p0, SoundSource p1) {}
    protected ClientboundStopSoundPacket() {}
}
