/*
 * Connects the mod to NeoForge. It queues blocks, items, sounds, effects, potions, a particle
 * type, an entity type, a block entity type and a creative tab into deferred registers keyed to
 * the "pgctoilet" namespace, then attaches them and the lifecycle listeners to the mod bus. Most
 * objects are built in ToiletReal and only named here, but the bowl's block entity type is built
 * here and written back into ToiletReal. NetworkPlatform.INSTANCE is bound to PacketDistributor,
 * and incoming payloads are moved onto the main thread before reaching NeedsTracker or
 * ToiletRealClient. Ticks, logins, item use, deaths and block breaks on the game bus are forwarded
 * to ServerHooks or NeedsTracker.
 */
package pgc.toilet.real.neoforge;

import net.minecraft.core.component.DataComponents;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.item.alchemy.PotionContents;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.common.brewing.IBrewingRecipe;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.brewing.RegisterBrewingRecipesEvent;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.entity.living.LivingEntityUseItemEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.level.BlockEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

import pgc.toilet.real.ServerHooks;
import pgc.toilet.real.ToiletReal;
import pgc.toilet.real.client.ToiletRealClient;
import pgc.toilet.real.command.ToiletCommand;
import pgc.toilet.real.entity.block.ToiletBowlBlockEntity;
import pgc.toilet.real.item.UrinalDividerItem;
import pgc.toilet.real.neoforge.client.ToiletRealClientNeoForge;
import pgc.toilet.real.network.payload.OutdoorRelievePayload;
import pgc.toilet.real.network.payload.StrugglePayload;
import pgc.toilet.real.network.payload.SyncPayload;
import pgc.toilet.real.platform.NetworkPlatform;
import pgc.toilet.real.registry.ModParticles;
import pgc.toilet.real.tracker.NeedsTracker;

/**
 * FML builds this class once and passes the mod bus and container to the constructor; the mod id
 * here must equal the namespace string given to every DeferredRegister below, or registered names
 * would not belong to this mod.
 */
@Mod("pgctoilet")
public class ToiletRealNeoForge {

    // ==================== 延迟注册队列 ====================
    private static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(BuiltInRegistries.BLOCK, "pgctoilet");
    private static final DeferredRegister<Item> ITEMS = DeferredRegister.create(BuiltInRegistries.ITEM, "pgctoilet");
    private static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES = DeferredRegister.create(BuiltInRegistries.BLOCK_ENTITY_TYPE, "pgctoilet");
    private static final DeferredRegister<EntityType<?>> ENTITIES = DeferredRegister.create(BuiltInRegistries.ENTITY_TYPE, "pgctoilet");
    private static final DeferredRegister<SoundEvent> SOUNDS = DeferredRegister.create(BuiltInRegistries.SOUND_EVENT, "pgctoilet");
    private static final DeferredRegister<MobEffect> EFFECTS = DeferredRegister.create(BuiltInRegistries.MOB_EFFECT, "pgctoilet");
    private static final DeferredRegister<Potion> POTIONS = DeferredRegister.create(BuiltInRegistries.POTION, "pgctoilet");
    // 粒子类型注册队列（只注册蜂蜜拉丝粒子类型）
    private static final DeferredRegister<ParticleType<?>> PARTICLES = DeferredRegister.create(BuiltInRegistries.PARTICLE_TYPE, "pgctoilet");

    private static final DeferredRegister<CreativeModeTab> CREATIVE_TABS =
            DeferredRegister.create(BuiltInRegistries.CREATIVE_MODE_TAB, "pgctoilet");

    /**
     * The supplier returns the effect instance already built in ToiletReal, so registration only
     * binds it to a name; the returned holder is what the potions below and the brewing code pass
     * around as a Holder<MobEffect>.
     */
    public static final DeferredHolder<MobEffect, MobEffect> DIURETIC_EFFECT_REG =
            EFFECTS.register("diuretic", () -> ToiletReal.DIURETIC_EFFECT);
    public static final DeferredHolder<MobEffect, MobEffect> LAXATIVE_EFFECT_REG =
            EFFECTS.register("laxative", () -> ToiletReal.LAXATIVE_EFFECT);
    // ====================== 利尿剂 / 泻药 药水 ======================
    public static final DeferredHolder<Potion, Potion> DIURETIC_POTION_REG =
            POTIONS.register("diuretic", () ->
                    new Potion("diuretic", new MobEffectInstance(DIURETIC_EFFECT_REG, 3600, 0))
            );

    /**
     * Both potions apply their effect for 3600 ticks, which is three minutes at 20 ticks per
     * second, with amplifier 0, meaning level I.
     */
    public static final DeferredHolder<Potion, Potion> LAXATIVE_POTION_REG =
            POTIONS.register("laxative", () ->
                    new Potion("laxative", new MobEffectInstance(LAXATIVE_EFFECT_REG, 3600, 0))
            );

    static {
        // ==================== 粒子 ====================
        PARTICLES.register("honey_line", () -> ModParticles.HONEY_LINE);

        // ==================== 方块 ====================
        BLOCKS.register("urinal", () -> ToiletReal.URINAL);
        // Only a block is registered under this name; no item or creative-tab entry is created for
        // it below, so it cannot be picked from the tab.
        BLOCKS.register("urinal_top", () -> ToiletReal.URINAL_TOP);  // 尿池顶部

        BLOCKS.register("urinal_divider", () -> ToiletReal.URINAL_DIVIDER);   // 尿池隔板
        BLOCKS.register("toilet_bowl", () -> ToiletReal.TOILET_BOWL);
        BLOCKS.register("poop_block", () -> ToiletReal.POOP_BLOCK);
        BLOCKS.register("pee_puddle", () -> ToiletReal.PEE_PUDDLE);

        // ==================== 物品 ====================
        ITEMS.register("urinal", () -> new BlockItem(ToiletReal.URINAL, new Item.Properties()));
        // Uses UrinalDividerItem rather than a plain BlockItem, so placement goes through that
        // class's own logic.
        ITEMS.register("urinal_divider", () -> new UrinalDividerItem(ToiletReal.URINAL_DIVIDER, new Item.Properties()));  // 尿池隔板物品
        ITEMS.register("toilet_bowl", () -> new BlockItem(ToiletReal.TOILET_BOWL, new Item.Properties()));
        ITEMS.register("poop_block", () -> new BlockItem(ToiletReal.POOP_BLOCK, new Item.Properties()
                .food(new FoodProperties.Builder()
                        .nutrition(1)
                        .saturationModifier(0.1F)
                        .effect(new MobEffectInstance(MobEffects.POISON, 100, 0), 1.0F)
                        .alwaysEdible()
                        .build())));
        ITEMS.register("pee_puddle", () -> new BlockItem(ToiletReal.PEE_PUDDLE, new Item.Properties()));
        // The plunger is an item object from ToiletReal itself, not a BlockItem wrapper built
        // here.
        ITEMS.register("plunger", () -> ToiletReal.PLUNGER);

        // ==================== 声音 ====================
        SOUNDS.register("peeing",        () -> ToiletReal.PEEING_EVENT);
        SOUNDS.register("poop_hard",     () -> ToiletReal.POOP_HARD_EVENT);
        SOUNDS.register("poop_light",    () -> ToiletReal.POOP_LIGHT_EVENT);
        SOUNDS.register("poop_normal",   () -> ToiletReal.POOP_NORMAL_EVENT);
        SOUNDS.register("toilet_flush",  () -> ToiletReal.TOILET_FLUSH_EVENT);

        // ==================== 实体与方块实体 ====================
        ENTITIES.register("seat", () -> ToiletReal.SEAT_ENTITY_TYPE);

        // The type is built inside the supplier rather than in a field initializer, so
        // ToiletReal.TOILET_BOWL is read only when the block entity registry fires; any code that
        // reads ToiletReal.TOILET_BOWL_BLOCK_ENTITY before this supplier runs sees its earlier
        // value.
        BLOCK_ENTITIES.register("toilet_bowl", () -> {
            // 同时写回 ToiletReal 的静态字段
            ToiletReal.TOILET_BOWL_BLOCK_ENTITY =
                    BlockEntityType.Builder.of(ToiletBowlBlockEntity::new, ToiletReal.TOILET_BOWL)
                            .build(null);
            // Returning the same object that was stored keeps the registered type and the static
            // field identical, so code using either one refers to the same type.
            return ToiletReal.TOILET_BOWL_BLOCK_ENTITY;
        });

        // ==================== 创造模式物品栏 ====================
        CREATIVE_TABS.register("main_group", () -> CreativeModeTab.builder()
                .title(Component.translatable("itemGroup.pgctoilet.main_group"))
                .icon(() -> new ItemStack(ToiletReal.TOILET_BOWL))
                .displayItems((displayContext, entries) -> {
                    // The order of accept calls is the order items appear in the tab, with the
                    // blocks and plunger first and then the potions.
                    entries.accept(ToiletReal.URINAL);
                    entries.accept(ToiletReal.URINAL_DIVIDER);   // 尿池隔板
                    entries.accept(ToiletReal.TOILET_BOWL);
                    entries.accept(ToiletReal.POOP_BLOCK);
                    entries.accept(ToiletReal.PEE_PUDDLE);
                    entries.accept(ToiletReal.PLUNGER);
                    // ==================== 药水物品 ====================
                    entries.accept(PotionContents.createItemStack(Items.POTION, DIURETIC_POTION_REG));
                    // Each of the two potions is offered in three forms (drinkable, splash,
                    // lingering), giving six potion entries in total.
                    entries.accept(PotionContents.createItemStack(Items.SPLASH_POTION, DIURETIC_POTION_REG));
                    entries.accept(PotionContents.createItemStack(Items.LINGERING_POTION, DIURETIC_POTION_REG));
                    entries.accept(PotionContents.createItemStack(Items.POTION, LAXATIVE_POTION_REG));
                    entries.accept(PotionContents.createItemStack(Items.SPLASH_POTION, LAXATIVE_POTION_REG));
                    entries.accept(PotionContents.createItemStack(Items.LINGERING_POTION, LAXATIVE_POTION_REG));
                }).build());
    }

    /**
     * All registers and listeners are attached here, before the registry and setup events fire;
     * attaching later would miss those events.
     */
    public ToiletRealNeoForge(IEventBus modBus, ModContainer modContainer) {
        // Client-only setup runs only on the physical client, so the client registration class is
        // never called on a dedicated server.
        if (FMLEnvironment.dist == Dist.CLIENT) {
            ToiletRealClientNeoForge.register(modBus);
        }

        // ==================== 注册所有队列到 mod 事件总线 ====================
        BLOCKS.register(modBus);
        // Every register must be attached to the mod bus here; a register left off would never
        // fire, and its DeferredHolder values would fail to resolve.
        ITEMS.register(modBus);
        BLOCK_ENTITIES.register(modBus);
        ENTITIES.register(modBus);
        SOUNDS.register(modBus);
        EFFECTS.register(modBus);
        POTIONS.register(modBus);
        // 粒子类型注册
        PARTICLES.register(modBus);
        // The tab register is attached last, but its displayItems lambda runs only when the tab is
        // populated, after the items it references exist.
        CREATIVE_TABS.register(modBus);

        // 公共初始化
        modBus.addListener(this::commonSetup);

        // 载荷注册
        modBus.addListener(this::registerPayloads);

        // 绑定 NetworkPlatform（客户端 → 服务端用 sendToServer，服务端 → 客户端用 sendToPlayer）
        NetworkPlatform.INSTANCE = new NetworkPlatform.INetworkHandler() {
            // Sends from the client to the server; only the client side has a server connection to
            // send on.
            @Override
            public void sendStruggle(boolean jumping, boolean forward) {
                PacketDistributor.sendToServer(new StrugglePayload(jumping, forward));
            }

            @Override
            public void sendOutdoorRelieve(boolean isSneaking) {
                PacketDistributor.sendToServer(new OutdoorRelievePayload(isSneaking));
            }

            // Called on the server to push one player's bowel, bladder, activity flags, countdown
            // and struggle state to that player alone.
            @Override
            public void sendSync(ServerPlayer player,
                                 double bowel, double bladder, boolean peeing, boolean pooping,
                                 int countdown, boolean struggling) {
                // The six values are copied into the payload in the same order that the client
                // handler below reads them out.
                PacketDistributor.sendToPlayer(player, new SyncPayload(bowel, bladder, peeing, pooping, countdown, struggling));
            }
        };

        // 注册各种监听器
        NeoForge.EVENT_BUS.addListener(this::onServerTick);
        // These listeners go on the game bus (NeoForge.EVENT_BUS), not the mod bus, because they
        // handle gameplay events rather than loading events.
        NeoForge.EVENT_BUS.addListener(this::onPlayerLogin);
        NeoForge.EVENT_BUS.addListener(this::onBlockBreak);
        NeoForge.EVENT_BUS.addListener(this::onRegisterCommands);
        NeoForge.EVENT_BUS.addListener(this::onRegisterBrewingRecipes);
        NeoForge.EVENT_BUS.addListener(this::onItemUseFinish);
        NeoForge.EVENT_BUS.addListener(this::onLivingDeath);
    }

    /**
     * Declares the three custom packets under protocol version "1"; both sides register with this
     * same version string.
     */
    private void registerPayloads(RegisterPayloadHandlersEvent event) {
        PayloadRegistrar registrar = event.registrar("1");

        // 服务端 → 客户端：SyncPayload
        registrar.playToClient(
                SyncPayload.ID,
                SyncPayload.CODEC,
                (payload, context) -> context.enqueueWork(() -> {
                    // The handler runs off the main thread, so enqueueWork defers the state update
                    // to the main thread before ToiletRealClient touches game state.
                    ToiletRealClient.onSyncReceived(
                            payload.bowel(),
                            payload.bladder(),
                            payload.peeing(),
                            payload.pooping(),
                            payload.countdown(),
                            payload.struggling()
                    );
                })
        );

        // 客户端 → 服务端：StrugglePayload
        registrar.playToServer(
                StrugglePayload.ID,
                StrugglePayload.CODEC,
                (payload, context) -> context.enqueueWork(() -> {
                    // The pattern check both confirms the sender is a server-side player and gives
                    // the typed reference that NeedsTracker needs; any other sender is ignored.
                    if (context.player() instanceof ServerPlayer sp) {
                        NeedsTracker.handleStruggle(sp, payload.jumping(), payload.forward());
                    }
                })
        );

        // 客户端 → 服务端：OutdoorRelievePayload
        registrar.playToServer(
                OutdoorRelievePayload.ID,
                OutdoorRelievePayload.CODEC,
                (payload, context) -> context.enqueueWork(() -> {
                    // Same guard as the struggle packet: only a ServerPlayer sender reaches
                    // NeedsTracker, carrying the sneaking flag from the client.
                    if (context.player() instanceof ServerPlayer sp) {
                        NeedsTracker.handleOutdoorRelieve(sp, payload.isSneaking());
                    }
                })
        );
    }

    /**
     * enqueueWork runs the body on the main thread after parallel setup. ToiletReal.initCommon
     * runs before the four holder fields are assigned, so initCommon cannot rely on them.
     */
    private void commonSetup(FMLCommonSetupEvent event) {
        event.enqueueWork(() -> {
            ToiletReal.initCommon();
            
            ToiletReal.DIURETIC_EFFECT_ENTRY = DIURETIC_EFFECT_REG;
            ToiletReal.LAXATIVE_EFFECT_ENTRY = LAXATIVE_EFFECT_REG;
            ToiletReal.DIURETIC_POTION = DIURETIC_POTION_REG;
            ToiletReal.LAXATIVE_POTION = LAXATIVE_POTION_REG;
        });
    }
    /**
     * Command registration is delegated entirely to ToiletCommand, using the dispatcher this event
     * provides.
     */
    private void onRegisterCommands(RegisterCommandsEvent event) {
        ToiletCommand.register(event.getDispatcher());
    }

    // ====================== 注册药水配方 ======================
    private void onRegisterBrewingRecipes(RegisterBrewingRecipesEvent event) {
        // ====================== 方式1：Builder.addMix 配方 ======================
        // 蒲公英 + 粗制药水 → 利尿剂
        event.getBuilder().addMix(
                Potions.AWKWARD,
                Items.DANDELION,
                DIURETIC_POTION_REG
        );

        // 便便方块 / 棕色蘑菇 + 粗制药水 → 泻药
        event.getBuilder().addMix(
                Potions.AWKWARD,
                ToiletReal.POOP_BLOCK.asItem(),
                LAXATIVE_POTION_REG
        );
        // The laxative has two Builder mixes from an awkward potion, one with the poop block item
        // and one with a brown mushroom.
        event.getBuilder().addMix(
                Potions.AWKWARD,
                Items.BROWN_MUSHROOM,
                LAXATIVE_POTION_REG
        );

        // ====================== 方式2：IBrewingRecipe 配方 ======================
        // 黑火药 / 龙息 → 喷溅 / 滞留
        event.getBuilder().addRecipe(new IBrewingRecipe() {
            // Accepts an ingredient slot stack only if it is a drinkable, splash or lingering
            // potion that holds the awkward potion or one of the two mod potions; an empty stack
            // or a different item is rejected.
            @Override
            public boolean isInput(ItemStack stack) {
                if (stack.isEmpty()) return false;
                Item item = stack.getItem();

                // 必须是三种药水之一（药水 / 喷溅 / 滞留）
                if (item != Items.POTION && item != Items.SPLASH_POTION && item != Items.LINGERING_POTION) {
                    return false;
                }

                // A potion item can lack this component, and without it the potion type cannot be
                // checked, so the stack is refused.
                PotionContents contents = stack.get(DataComponents.POTION_CONTENTS);
                if (contents == null) return false;

                // 允许：粗制药水 / 利尿剂 / 泻药，都可以作为输入药水
                return contents.is(Potions.AWKWARD)
                        || contents.is(DIURETIC_POTION_REG)
                        || contents.is(LAXATIVE_POTION_REG);
            }

            // Lists every ingredient any branch of getOutput can use; an item missing here would
            // never reach getOutput.
            @Override
            public boolean isIngredient(ItemStack stack) {
                if (stack.isEmpty()) return false;
                Item item = stack.getItem();
                return item == Items.DANDELION
                        || item == ToiletReal.POOP_BLOCK.asItem()
                        || item == Items.BROWN_MUSHROOM
                        || item == Items.GUNPOWDER
                        || item == Items.DRAGON_BREATH;
            }

            // Decides the result in three steps. Step one turns an awkward potion into a mod
            // potion of the same bottle form, step two turns a drinkable mod potion into a splash
            // one, and step three turns a splash mod potion into a lingering one.
            @Override
            public ItemStack getOutput(ItemStack input, ItemStack ingredient) {
                // getOutput rechecks both slots itself instead of assuming the brewing stand has
                // already done so, and returns EMPTY on any mismatch.
                if (!isInput(input) || !isIngredient(ingredient)) {
                    return ItemStack.EMPTY;
                }

                PotionContents contents = input.get(DataComponents.POTION_CONTENTS);
                if (contents == null) return ItemStack.EMPTY;

                Item inputItem = input.getItem();
                Item ingItem   = ingredient.getItem();

                // ============ 第一步：粗制药水 → 利尿 / 泻药 ============
                if (contents.is(Potions.AWKWARD)) {
                    // inputItem is kept, so an awkward splash potion plus a dandelion gives a
                    // diuretic splash potion rather than a drinkable one.
                    if (ingItem == Items.DANDELION) {
                        return PotionContents.createItemStack(inputItem, DIURETIC_POTION_REG);
                    }
                    // The poop block item and the brown mushroom both lead to the laxative,
                    // matching the two laxative mixes above.
                    if (ingItem == ToiletReal.POOP_BLOCK.asItem() || ingItem == Items.BROWN_MUSHROOM) {
                        return PotionContents.createItemStack(inputItem, LAXATIVE_POTION_REG);
                    }
                }

                // ============ 第二步：药水 → 喷溅药水 ============
                if (inputItem == Items.POTION && ingItem == Items.GUNPOWDER) {
                    // Only the drinkable form reaches this branch. A diuretic splash potion with
                    // gunpowder skips steps one and two and falls through to EMPTY.
                    if (contents.is(DIURETIC_POTION_REG)) {
                        return PotionContents.createItemStack(Items.SPLASH_POTION, DIURETIC_POTION_REG);
                    }
                    if (contents.is(LAXATIVE_POTION_REG)) {
                        return PotionContents.createItemStack(Items.SPLASH_POTION, LAXATIVE_POTION_REG);
                    }
                }

                // ============ 第三步：喷溅 → 滞留药水 ============
                if (inputItem == Items.SPLASH_POTION && ingItem == Items.DRAGON_BREATH) {
                    // For example, a laxative splash potion plus dragon's breath skips step one
                    // (not awkward) and step two (not a drinkable potion), then returns a laxative
                    // lingering potion here.
                    if (contents.is(DIURETIC_POTION_REG)) {
                        return PotionContents.createItemStack(Items.LINGERING_POTION, DIURETIC_POTION_REG);
                    }
                    if (contents.is(LAXATIVE_POTION_REG)) {
                        return PotionContents.createItemStack(Items.LINGERING_POTION, LAXATIVE_POTION_REG);
                    }
                }

                // Reached by valid pairs with no rule. For example, an awkward potion with
                // gunpowder passes both checks but matches no step, so this recipe adds no output
                // for it.
                return ItemStack.EMPTY;
            }
        });

        // Logged once each time the brewing recipe event fires, after both the Builder mixes and
        // the custom recipe have been added.
        ToiletReal.LOGGER.info("Registered ToiletReal brewing recipes (Builder + IBrewingRecipe) for NeoForge!");
    }

    /**
     * The Post phase runs after the server has processed the tick, and ServerHooks receives the
     * MinecraftServer so it can act on the server as a whole.
     */
    private void onServerTick(ServerTickEvent.Post event) {
        ServerHooks.serverTick(event.getServer());
    }

    /**
     * Sends the player's current needs right after login, so the client starts from the server's
     * values rather than waiting for a later sync.
     */
    private void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            NeedsTracker.sync(player);
        }
    }

    /**
     * The event's item is the stack as it was before use.
     */
    private void onItemUseFinish(LivingEntityUseItemEvent.Finish event) {
        // Only server-side players are handled, so the work runs once on the server and never on a
        // client's copy of the player.
        if (event.getEntity() instanceof ServerPlayer player) {
            NeedsTracker.handleItemUse(player, event.getItem());
        }
    }

    /**
     * Only ServerPlayer deaths are forwarded; deaths of other living entities are ignored.
     */
    private void onLivingDeath(LivingDeathEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            NeedsTracker.handlePlayerDeath(player);
        }
    }

    /**
     * Break events without a player are skipped. When ServerHooks.onUrinalBroken returns true, the
     * event is canceled, so the block is not broken by this event.
     */
    private void onBlockBreak(BlockEvent.BreakEvent event) {
        if (event.getPlayer() != null) {
            if (ServerHooks.onUrinalBroken(event.getPlayer().level(),
                    event.getPlayer(),
                    event.getPos(),
                    event.getState())) {

                event.setCanceled(true);
            }
        }
    }
}
