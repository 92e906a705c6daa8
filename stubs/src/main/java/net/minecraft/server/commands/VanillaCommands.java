// Stand-in for Minecraft 1.21.1: the vanilla commands the mod's test runner sends (setblock, fill, tp, gamemode, give, clear, item, effect, gamerule, time, weather, difficulty, kill) and summon.
package net.minecraft.server.commands;

import static net.minecraft.commands.Commands.argument;
import static net.minecraft.commands.Commands.literal;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Difficulty;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public final class VanillaCommands {
    private VanillaCommands() {}

    /** A coordinate, absolute or relative ({@code ~}) to the source. */
    record Coord(boolean relative, double value) {
        double at(double base) { return relative ? base + value : value; }
    }

    static final ArgumentType<Coord> COORD = r -> {
        String s = r.readUnquotedString();
        boolean rel = s.startsWith("~");
        String n = rel ? s.substring(1) : s;
        try {
            // There are no ^ local coordinates, and whole numbers stay as typed: Minecraft's tp
            // and summon centre an absolute whole x or z, so 10 becomes 10.5 there.
            return new Coord(rel, n.isEmpty() ? 0 : Double.parseDouble(n));
        } catch (NumberFormatException e) {
            throw CommandSyntaxException.at(r, "Expected a coordinate");
        }
    };

    /** {@code id[prop=value,...]}, read through the block's state definition. */
    static final ArgumentType<BlockState> BLOCK = r -> {
        String s = r.readUnquotedString();
        int open = s.indexOf('[');
        ResourceLocation id = ResourceLocation.parse(open < 0 ? s : s.substring(0, open));
        if (!BuiltInRegistries.BLOCK.containsKey(id)) throw CommandSyntaxException.at(r, "Unknown block type '" + id + "'");
        var block = BuiltInRegistries.BLOCK.get(id);
        BlockState state = block.defaultBlockState();
        if (open >= 0) {
            for (String pair : s.substring(open + 1, s.length() - 1).split(",")) {
                String[] kv = pair.split("=");
                var prop = block.getStateDefinition().getProperty(kv[0]);
                if (prop == null) throw CommandSyntaxException.at(r, "Block " + id + " does not have property '" + kv[0] + "'");
                state = set(state, prop, kv[1], r);
            }
        }
        return state;
    };

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static BlockState set(BlockState state, net.minecraft.world.level.block.state.properties.Property prop, String value, StringReader r) throws CommandSyntaxException {
        var v = prop.getValue(value);
        if (v.isEmpty()) throw CommandSyntaxException.at(r, "Block " + state.getBlock() + " does not accept '" + value + "' for " + prop.getName() + " property");
        return state.setValue(prop, (Comparable) v.get());
    }

    static final ArgumentType<ResourceLocation> ID = r -> ResourceLocation.parse(r.readUnquotedString());
    /** An item, optionally with its potion: {@code minecraft:potion[potion_contents={potion:"minecraft:awkward"}]}. */
    static final ArgumentType<String> ITEM = StringReader::readUnquotedString;
    private static final java.util.regex.Pattern POTION = java.util.regex.Pattern.compile("potion_contents=\\{potion:\"?([a-z0-9_:./-]+)");

    private static BlockPos pos(CommandContext<CommandSourceStack> c, String p) {
        Vec3 s = c.getSource().getPosition();
        return BlockPos.containing(c.getArgument(p + "x", Coord.class).at(s.x), c.getArgument(p + "y", Coord.class).at(s.y), c.getArgument(p + "z", Coord.class).at(s.z));
    }

    private static com.mojang.brigadier.builder.RequiredArgumentBuilder<CommandSourceStack, Coord> xyz(String p, com.mojang.brigadier.builder.ArgumentBuilder<CommandSourceStack, ?> then) {
        return argument(p + "x", COORD).then(argument(p + "y", COORD).then(argument(p + "z", COORD).then(then)));
    }

    private static int ok(CommandContext<CommandSourceStack> c, String message) {
        c.getSource().sendSuccess(() -> Component.literal(message), true);
        return 1;
    }

    public static void register(CommandDispatcher<CommandSourceStack> d) {
        d.register(literal("setblock").requires(s -> s.hasPermission(2)).then(xyz("", argument("block", BLOCK).executes(c -> {
            BlockPos p = pos(c, "");
            c.getSource().getLevel().setBlock(p, c.getArgument("block", BlockState.class), 3);
            return ok(c, "Changed the block at " + p.getX() + ", " + p.getY() + ", " + p.getZ());
        }))));
        d.register(literal("fill").requires(s -> s.hasPermission(2)).then(xyz("a", xyz("b", argument("block", BLOCK).executes(c -> {
            BlockPos a = pos(c, "a"), b = pos(c, "b");
            BlockState state = c.getArgument("block", BlockState.class);
            int n = 0;
            // No size limit, and no failure when n stays 0: Minecraft rejects areas over its block
            // limit (32768 by default) and fails when no block changed.
            for (BlockPos p : BlockPos.betweenClosed(a, b)) if (c.getSource().getLevel().setBlock(p, state, 2)) n++;
            return ok(c, "Successfully filled " + n + " block(s)");
        })))));
        d.register(literal("tp").requires(s -> s.hasPermission(2)).then(argument("targets", EntityArgument.entities())
                .then(argument("x", COORD).then(argument("y", COORD).then(argument("z", COORD).executes(c -> tp(c, false))
                        .then(argument("yaw", COORD).then(argument("pitch", COORD).executes(c -> tp(c, true)))))))));
        d.register(literal("gamemode").requires(s -> s.hasPermission(2)).then(argument("mode", StringArgumentType.word()).executes(c -> {
            GameType type = GameType.byName(StringArgumentType.getString(c, "mode"), null);
            if (type == null) throw new CommandSyntaxException("Unknown game mode: " + StringArgumentType.getString(c, "mode"));
            c.getSource().getPlayerOrException().setGameMode(type);
            return ok(c, "Set own game mode to " + type.getName());
        })));
        d.register(literal("give").requires(s -> s.hasPermission(2)).then(argument("targets", EntityArgument.players()).then(argument("item", ITEM)
                .executes(c -> give(c, 1)).then(argument("count", IntegerArgumentType.integer(1)).executes(c -> give(c, IntegerArgumentType.getInteger(c, "count")))))));
        d.register(literal("clear").requires(s -> s.hasPermission(2)).executes(c -> {
            // Always succeeds; Minecraft's clear fails when the player held no items.
            c.getSource().getPlayerOrException().getInventory().clearContent();
            return ok(c, "Removed items from player");
        }).then(argument("targets", EntityArgument.players()).executes(c -> {
            for (ServerPlayer p : EntityArgument.getPlayers(c, "targets")) p.getInventory().clearContent();
            return ok(c, "Removed items from player");
        })));
        d.register(literal("item").requires(s -> s.hasPermission(2)).then(literal("replace").then(literal("entity").then(argument("targets", EntityArgument.entities())
                .then(argument("slot", StringArgumentType.word()).then(literal("with").then(argument("item", ITEM).executes(c -> item(c, 1))
                        .then(argument("count", IntegerArgumentType.integer(1)).executes(c -> item(c, IntegerArgumentType.getInteger(c, "count")))))))))));
        d.register(literal("effect").requires(s -> s.hasPermission(2))
                .then(literal("clear").then(argument("targets", EntityArgument.entities()).executes(c -> {
                    for (Entity e : EntityArgument.getEntities(c, "targets")) if (e instanceof LivingEntity l) l.removeAllEffects();
                    return ok(c, "Removed every effect");
                })))
                .then(literal("give").then(argument("targets", EntityArgument.entities()).then(argument("effect", ID).executes(c -> effect(c, 30, 0))
                        .then(argument("seconds", IntegerArgumentType.integer(1)).executes(c -> effect(c, IntegerArgumentType.getInteger(c, "seconds"), 0))
                                .then(argument("amplifier", IntegerArgumentType.integer(0, 255)).executes(c -> effect(c,
                                        IntegerArgumentType.getInteger(c, "seconds"), IntegerArgumentType.getInteger(c, "amplifier")))))))));
        d.register(literal("gamerule").requires(s -> s.hasPermission(2)).then(argument("rule", StringArgumentType.word()).then(argument("value", StringArgumentType.word()).executes(c -> {
            // Any name and value is stored, new names included; Minecraft knows only its
            // registered rules and parses each value as a boolean or an integer.
            c.getSource().getServer().setGameRule(StringArgumentType.getString(c, "rule"), StringArgumentType.getString(c, "value"));
            return ok(c, "Gamerule " + StringArgumentType.getString(c, "rule") + " is now set to: " + StringArgumentType.getString(c, "value"));
        }))));
        d.register(literal("time").requires(s -> s.hasPermission(2)).then(literal("set").then(argument("time", StringArgumentType.word()).executes(c -> {
            String t = StringArgumentType.getString(c, "time");
            // Only the day words and plain ticks are read; Minecraft also reads 1d as 24000 and
            // 10s as 200 ticks, which Long.parseLong rejects here with NumberFormatException.
            long v = switch (t) { case "day" -> 1000; case "noon" -> 6000; case "night" -> 13000; case "midnight" -> 18000; default -> Long.parseLong(t); };
            c.getSource().getLevel().setDayTime(v);
            return ok(c, "Set the time to " + v);
        }))));
        d.register(literal("weather").requires(s -> s.hasPermission(2)).then(argument("type", StringArgumentType.word()).executes(c -> {
            String w = StringArgumentType.getString(c, "type");
            // Any word but clear starts rain, so "snow" does too; Minecraft accepts only clear,
            // rain and thunder.
            c.getSource().getLevel().setWeatherParameters(w.equals("clear") ? 6000 : 0, w.equals("clear") ? 0 : 6000, !w.equals("clear"), w.equals("thunder"));
            return ok(c, "Set the weather to " + w);
        })));
        d.register(literal("difficulty").requires(s -> s.hasPermission(2)).then(argument("difficulty", StringArgumentType.word()).executes(c -> {
            Difficulty diff = Difficulty.byName(StringArgumentType.getString(c, "difficulty"));
            if (diff == null) throw new CommandSyntaxException("Invalid difficulty");
            c.getSource().getServer().setDifficulty(diff, true);
            return ok(c, "The difficulty has been set to " + diff.getKey());
        })));
        d.register(literal("kill").requires(s -> s.hasPermission(2)).executes(c -> {
            c.getSource().getEntityOrException().kill();
            return ok(c, "Killed " + c.getSource().getEntity().getName().getString());
        }).then(argument("targets", EntityArgument.entities()).executes(c -> {
            var list = EntityArgument.getEntities(c, "targets");
            list.forEach(Entity::kill);
            return ok(c, "Killed " + list.size() + " entities");
        })));
        d.register(literal("summon").requires(s -> s.hasPermission(2)).then(argument("entity", ID).executes(c -> summon(c, false))
                .then(argument("x", COORD).then(argument("y", COORD).then(argument("z", COORD).executes(c -> summon(c, true)))))));
    }

    private static int summon(CommandContext<CommandSourceStack> c, boolean at) throws CommandSyntaxException {
        ResourceLocation id = c.getArgument("entity", ResourceLocation.class);
        Vec3 s = c.getSource().getPosition();
        if (!BuiltInRegistries.ENTITY_TYPE.containsKey(id)) throw new CommandSyntaxException("Unknown entity type '" + id + "'");
        Entity e = BuiltInRegistries.ENTITY_TYPE.get(id).create(c.getSource().getLevel());
        if (e == null) throw new CommandSyntaxException("Unable to summon entity");
        if (at) e.moveTo(c.getArgument("x", Coord.class).at(s.x), c.getArgument("y", Coord.class).at(s.y), c.getArgument("z", Coord.class).at(s.z));
        else e.moveTo(s.x, s.y, s.z);
        // Minecraft calls finalizeSpawn on a Mob summoned without NBT, which sets up spawn data
        // such as equipment; this stub does not.
        c.getSource().getLevel().addFreshEntity(e);
        return ok(c, "Summoned new " + e.getName().getString());
    }

    private static int tp(CommandContext<CommandSourceStack> c, boolean rotated) throws CommandSyntaxException {
        Vec3 s = c.getSource().getPosition();
        var targets = EntityArgument.getEntities(c, "targets");
        for (Entity e : targets) {
            double x = c.getArgument("x", Coord.class).at(s.x), y = c.getArgument("y", Coord.class).at(s.y), z = c.getArgument("z", Coord.class).at(s.z);
            float yaw = rotated ? (float) c.getArgument("yaw", Coord.class).at(e.getYRot()) : e.getYRot();
            float pitch = rotated ? (float) c.getArgument("pitch", Coord.class).at(e.getXRot()) : e.getXRot();
            if (e.isPassenger()) e.stopRiding();
            if (e instanceof ServerPlayer p) p.teleportTo(p.serverLevel(), x, y, z, yaw, pitch);
            else e.moveTo(x, y, z, yaw, pitch);
        }
        return ok(c, "Teleported " + targets.size() + " entities");
    }

    private static ItemStack stack(CommandContext<CommandSourceStack> c, int count) throws CommandSyntaxException {
        String s = c.getArgument("item", String.class);
        ResourceLocation id = ResourceLocation.parse(s.indexOf('[') < 0 ? s : s.substring(0, s.indexOf('[')));
        if (!BuiltInRegistries.ITEM.containsKey(id)) throw new CommandSyntaxException("Unknown item '" + id + "'");
        ItemStack stack = new ItemStack(BuiltInRegistries.ITEM.get(id), count);
        // Components other than the potion are ignored here, where Minecraft applies or rejects
        // each.
        var potion = POTION.matcher(s);
        if (potion.find()) {
            ResourceLocation p = ResourceLocation.parse(potion.group(1));
            stack.set(net.minecraft.core.component.DataComponents.POTION_CONTENTS, new net.minecraft.world.item.alchemy.PotionContents(
                    BuiltInRegistries.POTION.getHolder(p).orElseThrow(() -> new CommandSyntaxException("Unknown potion '" + p + "'"))));
        }
        return stack;
    }

    private static int give(CommandContext<CommandSourceStack> c, int count) throws CommandSyntaxException {
        // Adds one stack of the full count; Minecraft splits the count into stacks no larger than
        // the item's maximum, e.g. 70 dirt as 64 + 6, and drops any that do not fit.
        for (ServerPlayer p : EntityArgument.getPlayers(c, "targets")) p.getInventory().add(stack(c, count));
        return ok(c, "Gave " + count + " [" + c.getArgument("item", String.class) + "]");
    }

    private static int item(CommandContext<CommandSourceStack> c, int count) throws CommandSyntaxException {
        String slot = StringArgumentType.getString(c, "slot");
        for (Entity e : EntityArgument.getEntities(c, "targets")) {
            ItemStack stack = stack(c, count);
            // N in hotbar.N is not limited to 0-8 as in Minecraft. Minecraft also skips targets
            // that lack the slot and fails only when none changed, whereas this throws at the
            // first such target after earlier ones were changed.
            if (slot.equals("weapon.mainhand") && e instanceof LivingEntity l) l.setItemInHand(InteractionHand.MAIN_HAND, stack);
            else if (slot.equals("weapon.offhand") && e instanceof LivingEntity l) l.setItemInHand(InteractionHand.OFF_HAND, stack);
            else if (slot.startsWith("hotbar.") && e instanceof ServerPlayer p) p.getInventory().setItem(Integer.parseInt(slot.substring(7)), stack);
            else throw new CommandSyntaxException("Unknown slot '" + slot + "'");
        }
        return ok(c, "Replaced a slot");
    }

    private static int effect(CommandContext<CommandSourceStack> c, int seconds, int amplifier) throws CommandSyntaxException {
        ResourceLocation id = c.getArgument("effect", ResourceLocation.class);
        var holder = BuiltInRegistries.MOB_EFFECT.getHolder(id).orElseThrow(() -> new CommandSyntaxException("Unknown effect: " + id));
        // Every effect gets seconds * 20 ticks, 600 by default; Minecraft gives an instant effect
        // 1 tick by default and takes its given seconds as ticks unscaled.
        for (Entity e : EntityArgument.getEntities(c, "targets")) if (e instanceof LivingEntity l) l.addEffect(new MobEffectInstance(holder, seconds * 20, amplifier));
        return ok(c, "Applied effect");
    }
}
