// Stand-in for Minecraft 1.21.1: net.minecraft.network.protocol.game.ClientboundSoundPacket (only the members the mod calls).
package net.minecraft.network.protocol.game;

import net.minecraft.core.Holder;
import net.minecraft.network.protocol.Packet;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public class ClientboundSoundPacket implements Packet<ClientGamePacketListener> {
    public ClientboundSoundPacket(Holder<SoundEvent> p0, SoundSource p1, double p2, double p3, double p4, float p5, float p6, long p7) {}
    protected ClientboundSoundPacket() {}
}
