/*
 * Checks inside the running game that the mod loaded. The server's player object must implement
 * SoiledHolder, which the mod's player mixin adds. The mod's blocks, plunger item and seat entity
 * type must be registered under the pgctoilet namespace.
 */
package pgc.toilet.real;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.client.Minecraft;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import org.junit.jupiter.api.Test;
import pgc.toilet.real.tracker.SoiledHolder;

public class StandInGameTest {
    @Test
    void modLoadsWithItsMixins() throws Throwable { StandIn.run(getClass(), "modLoads"); }

    public static void modLoads() {
        Minecraft mc = Minecraft.getInstance();
        // The server-side player is checked, found through the client player's UUID, because that
        // is the object the mixin must have changed.
        ServerPlayer sp = mc.getSingleplayerServer().getPlayerList().getPlayer(mc.player.getUUID());
        assertTrue(sp instanceof SoiledHolder, "PlayerEntityMixin applied");
        for (String block : new String[] {"urinal", "urinal_top", "urinal_divider", "toilet_bowl", "poop_block", "pee_puddle"}) {
            assertTrue(BuiltInRegistries.BLOCK.containsKey(id(block)), block);
        }
        assertTrue(BuiltInRegistries.ITEM.containsKey(id("plunger")));
        assertTrue(BuiltInRegistries.ENTITY_TYPE.containsKey(id("seat")));
    }

    private static ResourceLocation id(String path) { return ResourceLocation.fromNamespaceAndPath("pgctoilet", path); }
}
