// Stand-in for Minecraft 1.21.1: net.minecraft.commands.arguments.EntityArgument (only the members the mod calls).
package net.minecraft.commands.arguments;

import java.util.Collection;
import java.util.List;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.arguments.selector.EntitySelector;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

public class EntityArgument implements ArgumentType<EntitySelector> {
    private final boolean playersOnly;

    private EntityArgument(boolean playersOnly) { this.playersOnly = playersOnly; }

    /**
     * entity() and entities() make the same argument, as do player() and players(); Minecraft
     * marks the singular ones and rejects many-target selectors while parsing, whereas here only
     * the findSingle methods fail, later.
     */
    public static EntityArgument entity() { return new EntityArgument(false); }
    public static EntityArgument entities() { return new EntityArgument(false); }
    public static EntityArgument player() { return new EntityArgument(true); }
    public static EntityArgument players() { return new EntityArgument(true); }

    public static ServerPlayer getPlayer(CommandContext<CommandSourceStack> context, String name) throws CommandSyntaxException {
        return context.getArgument(name, EntitySelector.class).findSinglePlayer(context.getSource());
    }

    public static Collection<ServerPlayer> getPlayers(CommandContext<CommandSourceStack> context, String name) throws CommandSyntaxException {
        List<ServerPlayer> players = context.getArgument(name, EntitySelector.class).findPlayers(context.getSource());
        if (players.isEmpty()) throw new CommandSyntaxException("No player was found");
        return players;
    }

    public static Entity getEntity(CommandContext<CommandSourceStack> context, String name) throws CommandSyntaxException {
        return context.getArgument(name, EntitySelector.class).findSingleEntity(context.getSource());
    }

    public static Collection<? extends Entity> getEntities(CommandContext<CommandSourceStack> context, String name) throws CommandSyntaxException {
        List<? extends Entity> entities = context.getArgument(name, EntitySelector.class).findEntities(context.getSource());
        if (entities.isEmpty()) throw new CommandSyntaxException("No entity was found");
        return entities;
    }

    @Override
    public EntitySelector parse(StringReader reader) throws CommandSyntaxException {
        int start = reader.getCursor();
        String token = reader.readUnquotedString();
        // A UUID is taken as a player name here; Minecraft resolves it to any entity.
        if (!token.startsWith("@")) return new EntitySelector("a", token, null);
        String kind = token.length() > 1 ? token.substring(1, 2) : "";
        String type = null;
        int open = token.indexOf("[type=");
        if (open > 0) type = net.minecraft.resources.ResourceLocation.parse(token.substring(open + 6, token.length() - 1)).toString();
        if (!"spaer".contains(kind) || kind.isEmpty() || (playersOnly && kind.equals("e"))) {
            reader.setCursor(start);
            throw CommandSyntaxException.at(reader, playersOnly && kind.equals("e") ? "Only players may be affected by this command, but the provided selector includes entities" : "Unknown selector type '" + token + "'");
        }
        return new EntitySelector(kind, null, type);
    }
}
