// Stand-in for Minecraft 1.21.1: net.minecraft.client.server.IntegratedServer (the single player's server: one flat ServerLevel, commands, brewing, the player list).
package net.minecraft.client.server;

import java.io.File;
import net.minecraft.commands.Commands;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.item.alchemy.PotionBrewing;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.brewing.RegisterBrewingRecipesEvent;

public class IntegratedServer extends MinecraftServer {
    public IntegratedServer(File worldDir) {
        super(worldDir);
        level = new ServerLevel(this);
        commands = new Commands();
        PotionBrewing.Builder brewing = new PotionBrewing.Builder();
        NeoForge.EVENT_BUS.post(new RegisterBrewingRecipesEvent(brewing));
        PotionBrewing.INSTANCE = brewing.build();
        playerList = new PlayerList(this) {};
    }
}
