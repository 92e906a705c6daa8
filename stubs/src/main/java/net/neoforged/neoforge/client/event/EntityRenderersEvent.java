// Stand-in for NeoForge: net.neoforged.neoforge.client.event.EntityRenderersEvent (only the members the mod calls).
package net.neoforged.neoforge.client.event;

import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.resources.PlayerSkin;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.bus.api.Event;
import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public abstract class EntityRenderersEvent extends Event {
    protected EntityRenderersEvent() {}
    public static class AddLayers extends EntityRenderersEvent {
        public <R extends EntityRenderer<? extends Player>> R getSkin(PlayerSkin.Model p0) { return null; }
        public Set<PlayerSkin.Model> getSkins() { return null; }
        protected AddLayers() {}
    }
    public static class RegisterRenderers extends EntityRenderersEvent {
        public <T extends BlockEntity> void registerBlockEntityRenderer(BlockEntityType<? extends T> p0, BlockEntityRendererProvider<T> p1) {}
        public <T extends Entity> void registerEntityRenderer(EntityType<? extends T> p0, EntityRendererProvider<T> p1) {}
        protected RegisterRenderers() {}
    }
}
