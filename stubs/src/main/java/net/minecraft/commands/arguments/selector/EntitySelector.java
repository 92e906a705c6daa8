// Stand-in for Minecraft 1.21.1: net.minecraft.commands.arguments.selector.EntitySelector.
package net.minecraft.commands.arguments.selector;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

public class EntitySelector {
    private final String kind;
    private final String name;
    private final String type;

    public EntitySelector(String kind, String name, String type) {
        this.kind = kind;
        this.name = name;
        this.type = type;
    }

    public List<? extends Entity> findEntities(CommandSourceStack source) throws CommandSyntaxException {
        List<Entity> all = new ArrayList<>();
        if (name != null) {
            for (ServerPlayer p : source.getServer().getPlayerList().getPlayers()) if (p.getName().getString().equals(name)) all.add(p);
            return all;
        }
        if (kind.equals("s")) {
            if (source.getEntity() != null) all.add(source.getEntity());
            return all;
        }
        // @e looks only in the source's level; Minecraft searches every level unless the selector
        // limits it by position.
        if (kind.equals("e")) source.getLevel().getAllEntities().forEach(all::add);
        else all.addAll(source.getServer().getPlayerList().getPlayers());
        if (type != null) all.removeIf(e -> !BuiltInRegistries.ENTITY_TYPE.getKey(e.getType()).toString().equals(type));
        // @r falls through to every player here, unlike Minecraft, which picks one at random.
        if (kind.equals("p") || kind.equals("n")) {
            var pos = source.getPosition();
            all.sort(Comparator.comparingDouble(e -> e.distanceToSqr(pos.x, pos.y, pos.z)));
            return all.isEmpty() ? all : all.subList(0, 1);
        }
        return all;
    }

    public List<ServerPlayer> findPlayers(CommandSourceStack source) throws CommandSyntaxException {
        List<ServerPlayer> players = new ArrayList<>();
        for (Entity e : findEntities(source)) if (e instanceof ServerPlayer p) players.add(p);
        return players;
    }

    public ServerPlayer findSinglePlayer(CommandSourceStack source) throws CommandSyntaxException {
        List<ServerPlayer> players = findPlayers(source);
        if (players.size() != 1) throw new CommandSyntaxException(players.isEmpty() ? "No player was found" : "Only one player is allowed, but the provided selector allows more than one");
        return players.get(0);
    }

    public Entity findSingleEntity(CommandSourceStack source) throws CommandSyntaxException {
        List<? extends Entity> entities = findEntities(source);
        if (entities.size() != 1) throw new CommandSyntaxException(entities.isEmpty() ? "No entity was found" : "Only one entity is allowed, but the provided selector allows more than one");
        return entities.get(0);
    }
}
