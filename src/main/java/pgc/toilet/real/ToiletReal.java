/*
 * Central holder for the mod's shared constants as static fields: id, logger, and the block, item,
 * entity type, effect and sound instances. The final objects are built when the class loads. The
 * block entity type and the Holder fields are left null here, and nothing in this class assigns
 * them. initCommon only loads ModConfig and logs a message.
 */
package pgc.toilet.real;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import pgc.toilet.real.block.PeePuddleBlock;
import pgc.toilet.real.block.PoopBlock;
import pgc.toilet.real.block.ToiletBowlBlock;
import pgc.toilet.real.block.UrinalBlock;
import pgc.toilet.real.block.UrinalDividerBlock;
import pgc.toilet.real.block.UrinalTopBlock;
import pgc.toilet.real.config.ModConfig;
import pgc.toilet.real.effect.NeedsEffect;
import pgc.toilet.real.entity.SeatEntity;
import pgc.toilet.real.entity.block.ToiletBowlBlockEntity;
import pgc.toilet.real.item.PlungerItem;

public class ToiletReal {
    public static final String MOD_ID = "pgctoilet";
    /**
     * One logger named after the mod id, shared across classes; AnimationManager logs through it.
     */
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    public static final Block URINAL = new UrinalBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.IRON_BLOCK));
    /**
     * The top half copies iron's properties but has no loot table and does not occlude
     * neighbouring faces, so breaking it drops nothing by itself.
     */
    public static final Block URINAL_TOP = new UrinalTopBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.IRON_BLOCK).noOcclusion().noLootTable());
    public static final Block URINAL_DIVIDER = new UrinalDividerBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.IRON_BLOCK));
    public static final Block TOILET_BOWL = new ToiletBowlBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.IRON_BLOCK));
    public static final Block POOP_BLOCK = new PoopBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.DIRT).sound(SoundType.SLIME_BLOCK));
    /**
     * The puddle can be walked through, breaks instantly, is replaced when another block is placed
     * into it, and drops nothing.
     */
    public static final Block PEE_PUDDLE = new PeePuddleBlock(BlockBehaviour.Properties.of().mapColor(MapColor.COLOR_YELLOW).noCollission().instabreak().sound(SoundType.SLIME_BLOCK).replaceable().noLootTable().noOcclusion());

    /**
     * Stacks to one and has 64 uses of durability.
     */
    public static final Item PLUNGER = new PlungerItem(new Item.Properties().stacksTo(1).durability(64));

    /**
     * A 0.001 by 0.001 hitbox makes the seat entity practically size-less; clients track it within
     * range 1 and receive position updates every 20 ticks.
     */
    public static final EntityType<SeatEntity> SEAT_ENTITY_TYPE = EntityType.Builder.of(SeatEntity::new, MobCategory.MISC)
            .sized(0.001F, 0.001F)
            .clientTrackingRange(1)
            .updateInterval(20)
            .build("seat");

    /**
     * Holds null until something assigns it, so any read before that sees null.
     */
    public static BlockEntityType<ToiletBowlBlockEntity> TOILET_BOWL_BLOCK_ENTITY;

    /**
     * Both effects are harmful NeedsEffect instances that differ in colour (0xEEEE00 yellow,
     * 0x654321 brown) and in the final flag.
     */
    public static final MobEffect DIURETIC_EFFECT = new NeedsEffect(MobEffectCategory.HARMFUL, 0xEEEE00, false);
    public static final MobEffect LAXATIVE_EFFECT = new NeedsEffect(MobEffectCategory.HARMFUL, 0x654321, true);

    /**
     * The effect and potion Holder fields start null and are separate objects from the raw
     * MobEffect instances above.
     */
    public static Holder<MobEffect> DIURETIC_EFFECT_ENTRY;
    public static Holder<MobEffect> LAXATIVE_EFFECT_ENTRY;

    public static Holder<Potion> DIURETIC_POTION;
    public static Holder<Potion> LAXATIVE_POTION;

    /**
     * The packet ids resolve to pgctoilet:sync_needs, pgctoilet:struggle_input and
     * pgctoilet:outdoor_relieve.
     */
    public static final ResourceLocation SYNC_PACKET_ID = ResourceLocation.fromNamespaceAndPath(MOD_ID,
            "sync_needs");
    public static final ResourceLocation STRUGGLE_PACKET_ID = ResourceLocation
            .fromNamespaceAndPath(MOD_ID, "struggle_input");
    public static final ResourceLocation OUTDOOR_RELIEVE_PACKET_ID = ResourceLocation
            .fromNamespaceAndPath(MOD_ID, "outdoor_relieve");

    public static final ResourceLocation PEEING_ID = ResourceLocation.fromNamespaceAndPath(MOD_ID, "peeing");
    /**
     * Variable-range sound events scale their hearing distance with the volume they are played at.
     */
    public static final SoundEvent PEEING_EVENT = SoundEvent.createVariableRangeEvent(PEEING_ID);

    public static final ResourceLocation POOP_HARD_ID = ResourceLocation.fromNamespaceAndPath(MOD_ID, "poop_hard");
    public static final SoundEvent POOP_HARD_EVENT = SoundEvent.createVariableRangeEvent(POOP_HARD_ID);

    public static final ResourceLocation POOP_LIGHT_ID = ResourceLocation.fromNamespaceAndPath(MOD_ID, "poop_light");
    public static final SoundEvent POOP_LIGHT_EVENT = SoundEvent.createVariableRangeEvent(POOP_LIGHT_ID);

    public static final ResourceLocation POOP_NORMAL_ID = ResourceLocation.fromNamespaceAndPath(MOD_ID, "poop_normal");
    public static final SoundEvent POOP_NORMAL_EVENT = SoundEvent.createVariableRangeEvent(POOP_NORMAL_ID);

    public static final ResourceLocation TOILET_FLUSH_ID = ResourceLocation.fromNamespaceAndPath(MOD_ID,
            "toilet_flush");
    public static final SoundEvent TOILET_FLUSH_EVENT = SoundEvent.createVariableRangeEvent(TOILET_FLUSH_ID);

    public static void initCommon() {
        // The config is loaded before the success message is logged.
        ModConfig.load();
        LOGGER.info("ToiletReal common initialized!");
    }
}
