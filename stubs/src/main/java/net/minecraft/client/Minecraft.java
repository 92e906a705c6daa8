// Stand-in for Minecraft 1.21.1: net.minecraft.client.Minecraft (only the members the mod calls).
package net.minecraft.client;

import com.mojang.blaze3d.pipeline.RenderTarget;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.worldselection.WorldOpenFlows;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.RenderBuffers;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.util.thread.BlockableEventLoop;
import net.minecraft.world.level.storage.LevelStorageSource;
import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public class Minecraft extends BlockableEventLoop<Runnable> {
    public ClientLevel level;
    public LocalPlayer player;
    public MultiPlayerGameMode gameMode;
    public Screen screen;
    public final File gameDirectory = null;
    public final Font font = null;
    public final Gui gui = null;
    public final Options options = null;
    public IntegratedServer getSingleplayerServer() { return null; }
    public BlockRenderDispatcher getBlockRenderer() { return null; }
    public EntityRenderDispatcher getEntityRenderDispatcher() { return null; }
    public ItemRenderer getItemRenderer() { return null; }
    public LevelStorageSource getLevelSource() { return null; }
    public RenderBuffers renderBuffers() { return null; }
    public RenderTarget getMainRenderTarget() { return null; }
    public SoundManager getSoundManager() { return null; }
    public WorldOpenFlows createWorldOpenFlows() { return null; }
    public static Minecraft getInstance() { return null; }
    public void disconnect() {}
    public void setScreen(Screen p0) {}
    public void stop() {}
    protected Minecraft() {}
    public net.minecraft.client.renderer.GameRenderer gameRenderer;
    public net.minecraft.client.particle.ParticleEngine particleEngine;
}
