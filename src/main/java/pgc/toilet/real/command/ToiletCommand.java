/*
 * Builds the mod's chat commands with Brigadier, under the root pgctoilet and, when the config
 * allows, also under toilet. register calls registerCommand once per root name, and each executes
 * lambda hands its work to NeedsTracker, ModConfig, AnimationManager, ClientCommandHooks or the
 * three private helpers at the end. The helpers are setClogged for toilet blocks, nudgeClogPoop
 * for the clogged-poop offset and openStudio for the client animation studio. The ModConfig
 * singleton is the state shared between commands: handlers change its fields and then call
 * ModConfig.save. The same root literal can be registered twice, and Brigadier merges the trees,
 * so the order of registration and of duplicate child literals decides which command body runs.
 */
package pgc.toilet.real.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.DoubleArgumentType;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;

import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;

import pgc.toilet.real.ToiletReal;
import pgc.toilet.real.animation.AnimationData;
import pgc.toilet.real.animation.AnimationManager;
import pgc.toilet.real.block.ToiletBowlBlock;
import pgc.toilet.real.client.ClientCommandHooks;
import pgc.toilet.real.config.ModConfig;
import pgc.toilet.real.tracker.NeedsTracker;

/**
 * Has no fields and only static members, so all state it reads or changes lives in ModConfig,
 * NeedsTracker, AnimationManager and the block states it writes.
 */
public class ToiletCommand {

    /**
     * Sets or clears the clogged flag on the toilet the player is looking at and writes both
     * halves of the block. It returns 0 with a failure message for a non-player source, a ray that
     * hits no block, or a block that is not a ToiletBowlBlock, and returns 1 otherwise. The plain
     * unclog and clog subcommands call it with false and true.
     */
    private static int setClogged(CommandSourceStack source, boolean clogged) {
        ServerPlayer player = source.getPlayer();
        if (player == null) {
            // Console and command-block sources have no player, and there is no view direction to
            // cast a ray from.
            source.sendFailure(Component.literal("[pgctoilet] Run this as a player."));
            return 0;
        }

        // Casts up to 6 blocks along the view at full partial tick; false excludes fluids, so
        // water or lava in front does not stop the ray.
        HitResult hit = player.pick(6.0D, 1.0F, false);
        // A miss, meaning only air within range, comes back as type MISS rather than null, so only
        // the type needs checking.
        if (hit.getType() != HitResult.Type.BLOCK) {
            source.sendFailure(Component.literal("[pgctoilet] Look at a toilet first."));
            return 0;
        }

        // The BLOCK type check above makes this cast succeed.
        BlockHitResult blockHit = (BlockHitResult) hit;
        BlockPos pos = blockHit.getBlockPos();
        Level level = player.level();
        BlockState state = level.getBlockState(pos);

        // The HALF property is read next, and it exists only on ToiletBowlBlock states, so this
        // check must come before it.
        if (!(state.getBlock() instanceof ToiletBowlBlock)) {
            source.sendFailure(Component.literal("[pgctoilet] That is not a toilet."));
            return 0;
        }

        // Work from the LOWER half
        BlockPos basePos = (state.getValue(ToiletBowlBlock.HALF) == DoubleBlockHalf.UPPER)
            ? pos.below()
            : pos;
        // Clogging forces the valve open; clearing keeps its current state
        BlockState baseState = level.getBlockState(basePos);
        // For example, clearing a bowl whose OPEN is false keeps it false, while clogging sets
        // OPEN true whatever it was. Both writes below start from the lower half's state, so the
        // upper half gets a copy of every lower-half property, with only HALF switched to UPPER.
        boolean isOpen = clogged || baseState.getValue(ToiletBowlBlock.OPEN);
        // UPDATE_ALL both notifies neighbours and sends the change to clients. Without the client
        // part, players would keep seeing the old state.
        level.setBlock(basePos, baseState.setValue(ToiletBowlBlock.CLOGGED, clogged).setValue(ToiletBowlBlock.OPEN, isOpen), Block.UPDATE_ALL);
        // Also set on UPPER half
        level.setBlock(basePos.above(), baseState.setValue(ToiletBowlBlock.CLOGGED, clogged).setValue(ToiletBowlBlock.OPEN, isOpen).setValue(ToiletBowlBlock.HALF, DoubleBlockHalf.UPPER), Block.UPDATE_ALL);

        // Reports the lower-half position, so looking at the top half still gives the base
        // coordinates. The false means the feedback is not broadcast to other operators.
        source.sendSuccess(() -> Component.literal("[pgctoilet] Toilet at " + basePos.toShortString()
            + (clogged ? " is now clogged." : " is now clear.")), false);
        return 1;
    }

    /**
     * Entry point that receives the server dispatcher. The pgctoilet root is always added. The
     * toilet alias is added only if enableToiletAlias is true at the moment this runs, because the
     * flag is read here and nowhere else in this class.
     */
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        registerCommand(dispatcher, "pgctoilet");
        // Both roots get identical trees, because each one goes through registerCommand with only
        // the name changed.
        if (ModConfig.getConfig().enableToiletAlias) {
            registerCommand(dispatcher, "toilet");
        }
    }

    /**
     * Builds the whole tree for one root name. It may register the same literal twice. Brigadier
     * then merges the second tree into the existing root node: it adds new children, and where a
     * child already exists it keeps that node and replaces its command whenever the incoming node
     * has one.
     */
    private static void registerCommand(CommandDispatcher<CommandSourceStack> dispatcher, String name) {
        // === PUBLIC ANIMATION STUDIO COMMAND ===
        if (ModConfig.getConfig().enableStudio) {
            // Runs only when enableStudio is set, and runs first, so the root created here has no
            // permission requirement. When the flag is off, this block is skipped and the
            // operator-gated tree below creates the root itself.
            dispatcher.register(Commands.literal(name)
                .then(Commands.literal("studio")
                    .executes(ctx -> openStudio(ctx, 0, "plunger"))
                    .then(Commands.argument("action", StringArgumentType.word())
                        .suggests((context, builder) -> {
                            // These are only tab-completion hints. Any single word is accepted and
                            // passed to openStudio, which maps aliases and otherwise uses the word
                            // as typed.
                            builder.suggest("plunger");
                            builder.suggest("item");
                            builder.suggest("action");
                            builder.suggest("firstperson");
                            builder.suggest("sitting");
                            builder.suggest("peeing");
                            builder.suggest("clog");
                            return builder.buildFuture();
                        })
                        .executes(ctx -> {
                            // word() stops at the first space, so the action is always one token,
                            // such as firstperson or fp.
                            String action = StringArgumentType.getString(ctx, "action");
                            return openStudio(ctx, 0, action);
                        })
                    )
                )
            );
        }

        // Everything in this tree requires permission level 2. When the studio branch above made the
        // root, the root keeps that branch's open requirement, so each branch but studio has its own.
        Predicate<CommandSourceStack> operator = (source) -> source.hasPermission(Commands.LEVEL_GAMEMASTERS);
        // This second register call merges into any root made above. The two set literals in this
        // tree also merge into one set node, so set bowel and set bladder sit side by side, and
        // this tree's studio node merges with the open one registered above.
        dispatcher.register(Commands.literal(name)
            .requires(operator)
            .then(Commands.literal("reset")
                .requires(operator)
                .executes((context) -> {
                    // getPlayerOrException throws a CommandSyntaxException for non-player sources,
                    // and Brigadier reports it to the sender as a failed command. The reset itself
                    // goes through NeedsTracker's death handler, so it clears whatever a death
                    // clears.
                    ServerPlayer target = context.getSource().getPlayerOrException();
                    NeedsTracker.handlePlayerDeath(target);
                    context.getSource().sendSuccess(() -> Component.literal("Reset " + target.getName().getString()), false);
                    return 1;
                })
                .then(Commands.argument("player", EntityArgument.player())
                    .executes((context) -> {
                        // EntityArgument.player() resolves exactly one online player, so a
                        // selector matching several fails before this body runs.
                        ServerPlayer target = EntityArgument.getPlayer(context, "player");
                        NeedsTracker.handlePlayerDeath(target);
                        context.getSource().sendSuccess(() -> Component.literal("Reset " + target.getName().getString()), false);
                        return 1;
                    })
                )
            )
            .then(Commands.literal("set")
                .requires(operator)
                .then(Commands.literal("bowel")
                    .then(Commands.argument("value", DoubleArgumentType.doubleArg(0.0))
                        .executes((context) -> {
                            // The argument type forces the value to be at least 0.0 and sets no
                            // upper bound; NeedsTracker.setBowelMeter receives it unchanged. No
                            // chat feedback is sent, only the return count of 1.
                            ServerPlayer target = context.getSource().getPlayerOrException();
                            double val = DoubleArgumentType.getDouble(context, "value");
                            NeedsTracker.setBowelMeter(target, val);
                            return 1;
                        })
                    )
                    .then(Commands.argument("player", EntityArgument.player())
                        .then(Commands.argument("value", DoubleArgumentType.doubleArg(0.0))
                            .executes((context) -> {
                                // The targeted form takes the player before the value, for example
                                // set bowel <player> 50.
                                ServerPlayer target = EntityArgument.getPlayer(context, "player");
                                double val = DoubleArgumentType.getDouble(context, "value");
                                NeedsTracker.setBowelMeter(target, val);
                                return 1;
                            })
                        )
                    )
                )
            )
            .then(Commands.literal("set")
                .requires(operator)
                .then(Commands.literal("bladder")
                    .then(Commands.argument("value", DoubleArgumentType.doubleArg(0.0))
                        .executes((context) -> {
                            // Mirrors the bowel branch but calls setBladderMeter, with the same
                            // 0.0 minimum, the same lack of feedback and the same pair of self and
                            // targeted forms.
                            ServerPlayer target = context.getSource().getPlayerOrException();
                            double val = DoubleArgumentType.getDouble(context, "value");
                            NeedsTracker.setBladderMeter(target, val);
                            return 1;
                        })
                    )
                    .then(Commands.argument("player", EntityArgument.player())
                        .then(Commands.argument("value", DoubleArgumentType.doubleArg(0.0))
                            .executes((context) -> {
                                ServerPlayer target = EntityArgument.getPlayer(context, "player");
                                double val = DoubleArgumentType.getDouble(context, "value");
                                NeedsTracker.setBladderMeter(target, val);
                                return 1;
                            })
                        )
                    )
                )
            )
            .then(Commands.literal("unclog")
                .requires(operator)
                        .executes((context) -> setClogged(context.getSource(), false))
            )
            .then(Commands.literal("reload")
                .requires(operator)
                .executes((context) -> {
                    // Reloads the config from disk; true broadcasts the feedback to other
                    // operators. The tree is not rebuilt, so its shape, which enableStudio and
                    // enableToiletAlias decided at registration, stays as it was.
                    ModConfig.load();
                    context.getSource().sendSuccess(() -> Component.literal("[pgctoilet] Config reloaded."), true);
                    return 1;
                })
            )
            .then(Commands.literal("hud")
                .requires(operator)
                .then(Commands.literal("offset")
                    .then(Commands.argument("x", IntegerArgumentType.integer(-2000, 2000))
                        .then(Commands.argument("y", IntegerArgumentType.integer(-2000, 2000))
                            .executes((context) -> {
                                // The argument types limit both offsets to -2000..2000. They are
                                // stored in the config singleton and written out with save, so
                                // they replace any earlier values instead of adding to them.
                                int ox = IntegerArgumentType.getInteger(context, "x");
                                int oy = IntegerArgumentType.getInteger(context, "y");
                                ModConfig.getConfig().hudOffsetX = ox;
                                ModConfig.getConfig().hudOffsetY = oy;
                                ModConfig.save();
                                context.getSource().sendSuccess(() -> Component.literal("§a[pgctoilet] HUD offset set to (" + ox + ", " + oy + ")"), false);
                                return 1;
                            })
                        )
                    )
                )
                .then(Commands.literal("anchor")
                    .then(Commands.argument("anchor", StringArgumentType.word())
                        .suggests((context, builder) -> {
                            // Suggests each enum constant name in lowercase, for example TOP_LEFT
                            // becomes top_left.
                            for (ModConfig.HudAnchor a : ModConfig.HudAnchor.values()) builder.suggest(a.name().toLowerCase());
                            return builder.buildFuture();
                        })
                        .executes((context) -> {
                            // Uppercasing turns a lowercase suggestion back into the constant
                            // name, so top_left becomes TOP_LEFT for valueOf, which throws
                            // IllegalArgumentException for any name not in the enum.
                            String anchorName = StringArgumentType.getString(context, "anchor").toUpperCase();
                            try {
                                ModConfig.HudAnchor anchor = ModConfig.HudAnchor.valueOf(anchorName);
                                ModConfig.getConfig().hudAnchor = anchor;
                                ModConfig.save();
                                context.getSource().sendSuccess(() -> Component.literal("§a[pgctoilet] HUD anchor set to " + anchor.name()), false);
                            } catch (IllegalArgumentException e) {
                                // The invalid-name message goes out through sendSuccess in red,
                                // and the method returns 1 in both the valid and invalid cases, so
                                // the command count does not tell them apart.
                                context.getSource().sendSuccess(() -> Component.literal("§c[pgctoilet] Invalid anchor. Options: DEFAULT_RIGHT, TOP_LEFT, TOP_RIGHT, BOTTOM_LEFT, BOTTOM_RIGHT, ABOVE_HEALTH"), false);
                            }
                            return 1;
                        })
                    )
                )
                .then(Commands.literal("reset")
                    .executes((context) -> {
                        // Restores the DEFAULT_RIGHT anchor with zero offsets and saves; this
                        // reset is the hud one, separate from the reset that calls NeedsTracker.
                        ModConfig.getConfig().hudAnchor = ModConfig.HudAnchor.DEFAULT_RIGHT;
                        ModConfig.getConfig().hudOffsetX = 0;
                        ModConfig.getConfig().hudOffsetY = 0;
                        ModConfig.save();
                        context.getSource().sendSuccess(() -> Component.literal("§a[pgctoilet] HUD position reset to default."), false);
                        return 1;
                    })
                )
            )
            // === STAIN TEST COMMANDS ===
            // /toilet stain pee|poop|all|clear
            .then(Commands.literal("stain")
                .requires(operator)
                .then(Commands.literal("pee")
                    .executes((ctx) -> {
                        // getPlayer returns null for console or command-block sources. In that
                        // case nothing is changed or said, yet the command still returns 1. The
                        // flags are passed in the order pee, poop, so this call sets only the
                        // front stain.
                        ServerPlayer player = ctx.getSource().getPlayer();
                        if (player != null) {
                            NeedsTracker.setStainState(player, true, false);
                            ctx.getSource().sendSuccess(() -> Component.literal("§ePee stain ON (Front crotch)"), false);
                        }
                        return 1;
                    })
                )
                .then(Commands.literal("poop")
                    .executes((ctx) -> {
                        ServerPlayer player = ctx.getSource().getPlayer();
                        if (player != null) {
                            // Same pee-then-poop order, so this call sets only the poop flag.
                            NeedsTracker.setStainState(player, false, true);
                            ctx.getSource().sendSuccess(() -> Component.literal("§6Poop stain ON (Back butt)"), false);
                        }
                        return 1;
                    })
                )
                .then(Commands.literal("all")
                    .executes((ctx) -> {
                        ServerPlayer player = ctx.getSource().getPlayer();
                        if (player != null) {
                            // Both flags true turns on front and back together.
                            NeedsTracker.setStainState(player, true, true);
                            ctx.getSource().sendSuccess(() -> Component.literal("§cBoth stains ON (Front & Back)"), false);
                        }
                        return 1;
                    })
                )
                .then(Commands.literal("clear")
                    .executes((ctx) -> {
                        ServerPlayer player = ctx.getSource().getPlayer();
                        if (player != null) {
                            // Both flags false is the clear case.
                            NeedsTracker.setStainState(player, false, false);
                            ctx.getSource().sendSuccess(() -> Component.literal("§aStains cleared"), false);
                        }
                        return 1;
                    })
                )
            )
            // === ACCIDENT TEST COMMANDS ===
            // /toilet accident pee|poop|all
            .then(Commands.literal("accident")
                .requires(operator)
                .then(Commands.literal("pee")
                    .executes((ctx) -> {
                        ServerPlayer player = ctx.getSource().getPlayer();
                        if (player != null) {
                            // triggerAccident takes the same pee-then-poop pair of flags. Like the
                            // stain commands, it acts only on the executing player and stays
                            // silent for non-player sources.
                            NeedsTracker.triggerAccident(player, true, false);
                            ctx.getSource().sendSuccess(() -> Component.literal("§ePee accident triggered!"), false);
                        }
                        return 1;
                    })
                )
                .then(Commands.literal("poop")
                    .executes((ctx) -> {
                        ServerPlayer player = ctx.getSource().getPlayer();
                        if (player != null) {
                            NeedsTracker.triggerAccident(player, false, true);
                            ctx.getSource().sendSuccess(() -> Component.literal("§6Poop accident triggered!"), false);
                        }
                        return 1;
                    })
                )
                .then(Commands.literal("all")
                    .executes((ctx) -> {
                        ServerPlayer player = ctx.getSource().getPlayer();
                        if (player != null) {
                            NeedsTracker.triggerAccident(player, true, true);
                            ctx.getSource().sendSuccess(() -> Component.literal("§cFull accident triggered!"), false);
                        }
                        return 1;
                    })
                )
            )
            // === ADVANCED CLOG & EDITOR COMMANDS ===
            .then(Commands.literal("clog")
                .requires(operator)
                .executes((ctx) -> {
                    ServerPlayer player = ctx.getSource().getPlayer();
                    if (player != null) {
                        HitResult hit = player.pick(5.0D, 0.0F, false);
                        if (hit instanceof BlockHitResult bHit) {
                            BlockPos pos = bHit.getBlockPos();
                            BlockState state = player.level().getBlockState(pos);
                            if (state.getBlock() instanceof ToiletBowlBlock) {
                                BlockPos basePos = (state.getValue(ToiletBowlBlock.HALF) == DoubleBlockHalf.UPPER) ? pos.below() : pos;
                                BlockState baseState = player.level().getBlockState(basePos);
                                boolean newClog = !baseState.getValue(ToiletBowlBlock.CLOGGED);
                                player.level().setBlock(basePos, baseState.setValue(ToiletBowlBlock.CLOGGED, newClog), Block.UPDATE_ALL);
                                player.level().setBlock(basePos.above(), baseState.setValue(ToiletBowlBlock.CLOGGED, newClog).setValue(ToiletBowlBlock.HALF, DoubleBlockHalf.UPPER), Block.UPDATE_ALL);
                                ctx.getSource().sendSuccess(() -> Component.literal("§a[Toilet] Toilet clogged set to: " + newClog), false);
                                return 1;
                            }
                        }
                        ctx.getSource().sendFailure(Component.literal("§cLook at a toilet to toggle clog!"));
                    }
                    return 1;
                })
                .then(Commands.literal("editor")
                    .executes((ctx) -> {
                        try {
                            // Opens tab 3 with plunger by calling the hook directly, so neither
                            // the enableStudio check nor the alias mapping in openStudio applies
                            // on this path. Any Throwable, including a failure to load the
                            // client-side class, is turned into the failure message.
                            ClientCommandHooks.openStudio(3, "plunger");
                            ctx.getSource().sendSuccess(() -> Component.literal("§a[Toilet] Opened Clog Position Editor!"), false);
                        } catch (Throwable e) {
                            ctx.getSource().sendFailure(Component.literal("§cOnly available on client!"));
                        }
                        return 1;
                    })
                )
                .then(Commands.literal("offset")
                    .then(Commands.argument("x", DoubleArgumentType.doubleArg())
                        .then(Commands.argument("y", DoubleArgumentType.doubleArg())
                            .then(Commands.argument("z", DoubleArgumentType.doubleArg())
                                .executes(ctx -> {
                                    // The offsets are unbounded doubles and overwrite the stored
                                    // values; nudge below changes them relative to their current
                                    // values instead. The feedback rounds to three decimals, but
                                    // the full values are saved.
                                    double x = DoubleArgumentType.getDouble(ctx, "x");
                                    double y = DoubleArgumentType.getDouble(ctx, "y");
                                    double z = DoubleArgumentType.getDouble(ctx, "z");
                                    ModConfig cfg = ModConfig.getConfig();
                                    cfg.cloggedPoopOffsetX = x;
                                    cfg.cloggedPoopOffsetY = y;
                                    cfg.cloggedPoopOffsetZ = z;
                                    ModConfig.save();
                                    ctx.getSource().sendSuccess(() -> Component.literal(String.format("§a[Toilet] Clogged poop offset set to: (%.3f, %.3f, %.3f)", x, y, z)), false);
                                    return 1;
                                })
                            )
                        )
                    )
                )
                .then(Commands.literal("nudge")
                    .then(Commands.argument("direction", StringArgumentType.word())
                        .executes(ctx -> nudgeClogPoop(ctx, StringArgumentType.getString(ctx, "direction"), 0.02))
                        .then(Commands.argument("amount", DoubleArgumentType.doubleArg())
                            .executes(ctx -> nudgeClogPoop(ctx, StringArgumentType.getString(ctx, "direction"), DoubleArgumentType.getDouble(ctx, "amount")))
                        )
                    )
                )
                .then(Commands.literal("scale")
                    .then(Commands.argument("scale", DoubleArgumentType.doubleArg(0.01))
                        .executes(ctx -> {
                            // The argument type sets a minimum scale of 0.01, so zero or negative
                            // scales are rejected at parse time; resetpos below restores 0.82.
                            double s = DoubleArgumentType.getDouble(ctx, "scale");
                            ModConfig.getConfig().cloggedPoopScale = s;
                            ModConfig.save();
                            ctx.getSource().sendSuccess(() -> Component.literal(String.format("§a[Toilet] Clogged poop scale set to: %.3f", s)), false);
                            return 1;
                        })
                    )
                )
                .then(Commands.literal("rot")
                    .then(Commands.argument("degrees", DoubleArgumentType.doubleArg())
                        .executes(ctx -> {
                            // Stored exactly as typed, with no wrapping, so 450 stays 450 rather
                            // than becoming 90.
                            double r = DoubleArgumentType.getDouble(ctx, "degrees");
                            ModConfig.getConfig().cloggedPoopRotation = r;
                            ModConfig.save();
                            ctx.getSource().sendSuccess(() -> Component.literal(String.format("§a[Toilet] Clogged poop rotation set to: %.1f°", r)), false);
                            return 1;
                        })
                    )
                )
                .then(Commands.literal("resetpos")
                    .executes(ctx -> {
                        // Restores the five clogged-poop values that offset, nudge, scale and rot
                        // edit: zero offsets, scale 0.82 and rotation 0.
                        ModConfig cfg = ModConfig.getConfig();
                        cfg.cloggedPoopOffsetX = 0.0;
                        cfg.cloggedPoopOffsetY = 0.0;
                        cfg.cloggedPoopOffsetZ = 0.0;
                        cfg.cloggedPoopScale = 0.82;
                        cfg.cloggedPoopRotation = 0.0;
                        ModConfig.save();
                        ctx.getSource().sendSuccess(() -> Component.literal("§a[Toilet] Reset clogged poop position to default!"), false);
                        return 1;
                    })
                )
            )
            // After the branch above, so that plain clog runs this and not that branch's toggle.
            .then(Commands.literal("clog")
                .requires(operator)
                .executes((context) -> setClogged(context.getSource(), true))
                )
            // === ANIMATION STUDIO COMMANDS ===
            // /toilet studio  — quick access (clientside only)
            .then(Commands.literal("studio")
                .executes(ctx -> openStudio(ctx, 0, "plunger"))
                .then(Commands.argument("action", StringArgumentType.word())
                    .suggests((context, builder) -> {
                        // Same list as the open studio branch. With studio enabled, this node
                        // merges into that one. With it disabled, this is the only studio path,
                        // and the operator-gated root applies; openStudio then refuses because the
                        // flag is off.
                        builder.suggest("plunger");
                        builder.suggest("item");
                        builder.suggest("action");
                        builder.suggest("firstperson");
                        builder.suggest("sitting");
                        builder.suggest("peeing");
                        builder.suggest("clog");
                        return builder.buildFuture();
                    })
                    .executes(ctx -> {
                        // Tab 0 is only the starting tab; openStudio may change it when the action
                        // is an alias.
                        String action = StringArgumentType.getString(ctx, "action");
                        return openStudio(ctx, 0, action);
                    })
                )
            )
            // /toilet anim — full animation manager
            .then(Commands.literal("anim")
                .requires(operator)
                // Open studio clientside
                .then(Commands.literal("studio")
                    .executes(ctx -> openStudio(ctx, 0, "plunger"))
                    .then(Commands.argument("action", StringArgumentType.word())
                        .suggests((context, builder) -> {
                            // The same studio entry, nested under anim, which requires operator
                            // permission; it gives identical handling through openStudio.
                            builder.suggest("plunger");
                            builder.suggest("item");
                            builder.suggest("action");
                            builder.suggest("firstperson");
                            builder.suggest("sitting");
                            builder.suggest("peeing");
                            builder.suggest("clog");
                            return builder.buildFuture();
                        })
                        .executes(ctx -> {
                            String action = StringArgumentType.getString(ctx, "action");
                            return openStudio(ctx, 0, action);
                        })
                    )
                )
                // List all registered animations
                .then(Commands.literal("list")
                    .executes(ctx -> {
                        // Prints a header with the entry count, then one line per entry built from
                        // the value's name, speed to two decimals and mirrorLeftArm; the map key
                        // is not printed. The lines come in the iteration order of the map that
                        // AnimationManager returns.
                        Map<String, AnimationData> map = AnimationManager.getAll();
                        ctx.getSource().sendSuccess(() -> Component.literal("§6=== Registered Animations (" + map.size() + ") ==="), false);
                        for (Map.Entry<String, AnimationData> entry : map.entrySet()) {
                            AnimationData a = entry.getValue();
                            ctx.getSource().sendSuccess(() -> Component.literal(String.format("§e- %s (speed: %.2fx, mirror: %s)", a.name, a.speed, a.mirrorLeftArm)), false);
                        }
                        return 1;
                    })
                )
                // Reload from JSON file
                .then(Commands.literal("reload")
                    .executes(ctx -> {
                        // Reloads from disk through AnimationManager. The path in the message is
                        // fixed text and is not read back from the manager.
                        AnimationManager.load();
                        ctx.getSource().sendSuccess(() -> Component.literal("§a[Animation] Reloaded animations from config/pgctoilet/animations.json"), false);
                        return 1;
                    })
                )
                // Save to JSON file
                .then(Commands.literal("save")
                    .executes(ctx -> {
                        // Writes the current animations through AnimationManager; the message,
                        // like the one for reload, names a fixed path.
                        AnimationManager.save();
                        ctx.getSource().sendSuccess(() -> Component.literal("§a[Animation] Saved animations to config/pgctoilet/animations.json"), false);
                        return 1;
                    })
                )
                // Reset to default
                .then(Commands.literal("reset")
                    .executes(ctx -> {
                        // Passes null for the reset-everything form; the named form below passes
                        // the given word instead.
                        AnimationManager.reset(null);
                        ctx.getSource().sendSuccess(() -> Component.literal("§a[Animation] Reset all animations to default!"), false);
                        return 1;
                    })
                    .then(Commands.argument("name", StringArgumentType.word())
                        .executes(ctx -> {
                            // The name is a single word. The success message is sent whatever
                            // AnimationManager.reset does with a name it does not know.
                            String animName = StringArgumentType.getString(ctx, "name");
                            AnimationManager.reset(animName);
                            ctx.getSource().sendSuccess(() -> Component.literal("§a[Animation] Reset animation '" + animName + "' to default!"), false);
                            return 1;
                        })
                    )
                )
            )
            .then(Commands.literal("plunger")
                .requires(operator)
                .executes(ctx -> {
                    // The boolean returned by addItem is not checked, so any player source gets
                    // the message.
                    ServerPlayer player = ctx.getSource().getPlayer();
                    if (player != null) {
                        player.addItem(new ItemStack(ToiletReal.PLUNGER));
                        ctx.getSource().sendSuccess(() -> Component.literal("§aGiven Plunger!"), false);
                    }
                    return 1;
                })
            )
            // === AUTOTEST COMMANDS ===
            // /toilet autotest start|stop|status — clientside test suite (dev only)
            .then(Commands.literal("autotest")
                .requires(operator)
                .then(Commands.literal("start")
                    .executes(ctx -> {
                        // enableAutotest is read on every run, so a change picked up by reload
                        // takes effect without registering again. Returning 0 marks the disabled
                        // case as a failed command.
                        if (!ModConfig.getConfig().enableAutotest) {
                            ctx.getSource().sendFailure(Component.literal("§c[AutoTest] Disabled in release mode."));
                            return 0;
                        }
                        try {
                            // Any Throwable from the client hook is reported as a red line through
                            // sendSuccess, and the method still returns 1. Start and stop
                            // broadcast their success line to operators; status does not.
                            ClientCommandHooks.autotestStart();
                            ctx.getSource().sendSuccess(() -> Component.literal("§a[AutoTest] Started in-game test suite!"), true);
                        } catch (Throwable t) {
                            ctx.getSource().sendSuccess(() -> Component.literal("§c[AutoTest] AutoTest only available on client!"), false);
                        }
                        return 1;
                    })
                )
                .then(Commands.literal("stop")
                    .executes(ctx -> {
                        if (!ModConfig.getConfig().enableAutotest) {
                            ctx.getSource().sendFailure(Component.literal("§c[AutoTest] Disabled in release mode."));
                            return 0;
                        }
                        try {
                            ClientCommandHooks.autotestStop();
                            ctx.getSource().sendSuccess(() -> Component.literal("§c[AutoTest] Stopped test suite."), true);
                        } catch (Throwable t) {
                            ctx.getSource().sendSuccess(() -> Component.literal("§c[AutoTest] AutoTest only available on client!"), false);
                        }
                        return 1;
                    })
                )
                .then(Commands.literal("status")
                    .executes(ctx -> {
                        if (!ModConfig.getConfig().enableAutotest) {
                            ctx.getSource().sendFailure(Component.literal("§c[AutoTest] Disabled in release mode."));
                            return 0;
                        }
                        try {
                            // The hook's status string is shown as it is, after the AutoTest
                            // prefix.
                            String status = ClientCommandHooks.autotestStatus();
                            ctx.getSource().sendSuccess(() -> Component.literal("§b[AutoTest] " + status), false);
                        } catch (Throwable t) {
                            ctx.getSource().sendSuccess(() -> Component.literal("§c[AutoTest] Not available."), false);
                        }
                        return 1;
                    })
                )
            )
        );
    }

    /**
     * Moves the clogged-poop offset by amt along one axis: up and down change Y, right adds to X
     * and left subtracts, back or backward adds to Z and forward subtracts. For example, from (0,
     * 0.1, 0), nudge up 0.05 gives Y 0.15, and nudge forward with the 0.02 default gives Z -0.02.
     * A negative amt reverses the direction.
     */
    private static int nudgeClogPoop(CommandContext<CommandSourceStack> ctx, String dir, double amt) {
        ModConfig cfg = ModConfig.getConfig();
        // Lowercasing makes UP and up equal; the message shows dir as typed.
        switch (dir.toLowerCase()) {
            case "up" -> cfg.cloggedPoopOffsetY += amt;
            case "down" -> cfg.cloggedPoopOffsetY -= amt;
            case "left" -> cfg.cloggedPoopOffsetX -= amt;
            case "right" -> cfg.cloggedPoopOffsetX += amt;
            case "forward" -> cfg.cloggedPoopOffsetZ -= amt;
            case "back", "backward" -> cfg.cloggedPoopOffsetZ += amt;
            // An unknown direction returns 0 before save, so the config is neither changed nor
            // written.
            default -> {
                ctx.getSource().sendFailure(Component.literal("§cUnknown direction! Use: up, down, left, right, forward, back"));
                return 0;
            }
        }
        // Saving after every nudge keeps each step on disk.
        ModConfig.save();
        ctx.getSource().sendSuccess(() -> Component.literal(String.format("§a[Toilet] Nudged %s by %.3f -> (%.3f, %.3f, %.3f)", dir, amt, cfg.cloggedPoopOffsetX, cfg.cloggedPoopOffsetY, cfg.cloggedPoopOffsetZ)), false);
        return 1;
    }

    /**
     * Opens the animation studio clientside UI.
     * Uses try/catch so it safely returns when called on a dedicated server.
     */
    private static int openStudio(CommandContext<CommandSourceStack> ctx, int tab, String action) {
        // The flag is checked again here, at run time, because the studio nodes inside the
        // operator tree are registered whatever its value, and reload can change it after
        // registration. The disabled case returns 0.
        if (!ModConfig.getConfig().enableStudio) {
            ctx.getSource().sendFailure(Component.literal("§c[Toilet] Animation Studio is disabled in release mode."));
            return 0;
        }
        try {
            // Delegate to client-only class — safe because we're in try/catch
            int targetTab = tab;
            // Maps aliases to a fixed name and tab: item, plungeritem and hold give tab 1 item;
            // action and plunging give tab 1 action; fp, firstperson and 1st give tab 2
            // firstperson; clog and poop give tab 3 clog. Any other word keeps the caller's tab
            // and its lowercase form, so Sitting becomes tab 0, sitting.
            String anim = action.toLowerCase();
            if (anim.equals("item") || anim.equals("plungeritem") || anim.equals("hold")) {
                targetTab = 1;
                anim = "item";
            } else if (anim.equals("action") || anim.equals("plunging")) {
                targetTab = 1;
                anim = "action";
            } else if (anim.equals("fp") || anim.equals("firstperson") || anim.equals("1st")) {
                targetTab = 2;
                anim = "firstperson";
            } else if (anim.equals("clog") || anim.equals("poop")) {
                targetTab = 3;
                anim = "clog";
            }

            // The hook runs before any message, so if it throws, no success line is sent and only
            // the failure from the catch appears.
            ClientCommandHooks.openStudio(targetTab, anim);
            // Picks a chat description from the mapped name. The plunger text also depends on
            // targetTab, and a name with no case falls back to the action as typed, with its
            // original case.
            String thaiDesc = switch (anim) {
                case "item" -> "\ud83e\uddcd \u0e1b\u0e23\u0e31\u0e1a\u0e15\u0e33\u0e41\u0e2b\u0e19\u0e48\u0e07\u0e44\u0e2d\u0e40\u0e17\u0e47\u0e21 3D \u0e15\u0e2d\u0e19\u0e16\u0e37\u0e2d\u0e1b\u0e01\u0e15\u0e34 (\u0e44\u0e21\u0e48\u0e21\u0e35\u0e2d\u0e19\u0e34\u0e40\u0e21\u0e0a\u0e31\u0e48\u0e19)";
                case "action" -> "\ud83e\udea0 \u0e1b\u0e23\u0e31\u0e1a\u0e15\u0e33\u0e41\u0e2b\u0e19\u0e48\u0e07\u0e44\u0e2d\u0e40\u0e17\u0e47\u0e21 3D \u0e15\u0e2d\u0e19\u0e40\u0e25\u0e48\u0e19\u0e17\u0e48\u0e32 (\u0e21\u0e35\u0e2d\u0e19\u0e34\u0e40\u0e21\u0e0a\u0e31\u0e48\u0e19)";
                case "plunger" -> targetTab == 1 
                    ? "\ud83e\udea0 \u0e1b\u0e23\u0e31\u0e1a\u0e41\u0e15\u0e48\u0e07\u0e44\u0e2d\u0e40\u0e17\u0e47\u0e21\u0e44\u0e21\u0e49\u0e1b\u0e31\u0e4a\u0e21 3D" 
                    : targetTab == 2 
                        ? "\ud83d\udc41\ufe0f \u0e1b\u0e23\u0e31\u0e1a\u0e21\u0e38\u0e21\u0e21\u0e2d\u0e07 First Person" 
                        : targetTab == 3 
                            ? "\ud83d\udebd \u0e1b\u0e23\u0e31\u0e1a\u0e15\u0e33\u0e41\u0e2b\u0e19\u0e48\u0e07\u0e02\u0e35\u0e49\u0e2a\u0e49\u0e27\u0e21\u0e15\u0e31\u0e19" 
                            : "\ud83e\udea0 Plunger (\u0e17\u0e48\u0e32\u0e1b\u0e31\u0e4a\u0e21\u0e2a\u0e49\u0e27\u0e21)";
                case "sitting" -> "\ud83d\udebd Sitting (\u0e17\u0e48\u0e32\u0e19\u0e31\u0e48\u0e07\u0e2a\u0e49\u0e27\u0e21)";
                case "peeing" -> "\ud83d\udca6 Peeing (\u0e17\u0e48\u0e32\u0e22\u0e37\u0e19\u0e09\u0e35\u0e48)";
                case "firstperson", "fp" -> "\ud83d\udc41\ufe0f \u0e1b\u0e23\u0e31\u0e1a\u0e21\u0e38\u0e21\u0e21\u0e2d\u0e07 First Person";
                case "clog", "poop" -> "\ud83d\udebd \u0e1b\u0e23\u0e31\u0e1a\u0e15\u0e33\u0e41\u0e2b\u0e19\u0e48\u0e07\u0e02\u0e35\u0e49\u0e2a\u0e49\u0e27\u0e21\u0e15\u0e31\u0e19 (Clog Poop)";
                default -> action;
            };
            // Sends two lines, neither broadcast: first the description of what opened, then a
            // grey hint listing the studio arguments the command accepts.
            ctx.getSource().sendSuccess(() -> Component.literal(
                "§a[Toilet] \u0e40\u0e1b\u0e34\u0e14 Studio: §6§l" + thaiDesc), false);
            ctx.getSource().sendSuccess(() -> Component.literal(
                "§7(\u0e2a\u0e32\u0e21\u0e32\u0e23\u0e16\u0e04\u0e25\u0e34\u0e01\u0e2a\u0e25\u0e31\u0e1a\u0e41\u0e17\u0e47\u0e1a\u0e1a\u0e19\u0e2b\u0e19\u0e49\u0e32\u0e08\u0e2d \u0e2b\u0e23\u0e37\u0e2d\u0e01\u0e14 Tab: /toilet studio <plunger|item|action|firstperson|sitting|peeing|clog>)"), false);
        } catch (Throwable t) {
            // After this failure message the method still returns 1, unlike the disabled case
            // above, which returns 0.
            ctx.getSource().sendFailure(Component.literal("§cOnly available on client!"));
        }
        return 1;
    }
}
