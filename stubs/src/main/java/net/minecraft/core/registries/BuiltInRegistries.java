// Stand-in for Minecraft 1.21.1: net.minecraft.core.registries.BuiltInRegistries (only the members the mod calls).
package net.minecraft.core.registries;

import net.minecraft.core.DefaultedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.file.*;

public class BuiltInRegistries {
    public static final DefaultedRegistry<Block> BLOCK = null;
    public static final DefaultedRegistry<EntityType<?>> ENTITY_TYPE = null;
    public static final DefaultedRegistry<Item> ITEM = null;
    public static final Registry<BlockEntityType<?>> BLOCK_ENTITY_TYPE = null;
    public static final Registry<CreativeModeTab> CREATIVE_MODE_TAB = null;
    public static final Registry<MobEffect> MOB_EFFECT = null;
    public static final Registry<ParticleType<?>> PARTICLE_TYPE = null;
    public static final Registry<Potion> POTION = null;
    public static final Registry<SoundEvent> SOUND_EVENT = null;
    protected BuiltInRegistries() {}
}
