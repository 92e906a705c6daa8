// Stand-in for Minecraft 1.21.1: net.minecraft.client.player.AbstractClientPlayer (only the members the mod calls).
package net.minecraft.client.player;

import net.minecraft.world.entity.player.Player;
import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public abstract class AbstractClientPlayer extends Player {
    public float getFieldOfViewModifier() { return 0F; }
    protected AbstractClientPlayer() {}
}
