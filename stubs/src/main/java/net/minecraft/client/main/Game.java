// Stand-in for Minecraft 1.21.1: the start inside the game's class loader (client, mods, world, console, game loop; and the tests' way in).
package net.minecraft.client.main;

import java.io.File;
import net.minecraft.client.Minecraft;
import net.neoforged.fml.ModLoader;

public final class Game {
    private Game() {}

    public static void main(String[] args) throws Exception {
        String world = null;
        for (int i = 0; i + 1 < args.length; i++) if (args[i].equals("--quickPlaySingleplayer")) world = args[i + 1];
        Minecraft mc = start(new File("").getAbsoluteFile(), world);
        Console.start();
        mc.run();
        System.exit(0);
    }

    /** Creates the client in the game directory, loads the mods and opens the world (or shows the title screen). */
    public static Minecraft start(File gameDir, String world) throws ReflectiveOperationException {
        Minecraft mc = new Minecraft(gameDir);
        String mods = System.getProperty("standin.mods", "");
        ModLoader.loadMods(mc, mods.isEmpty() ? new String[0] : mods.split(","));
        if (world != null) mc.openWorld(world);
        else mc.setScreen(null);
        return mc;
    }

    /**
     * The tests' way in (called through {@link Main#call}): starts the game once in the working directory with
     * the world {@code test_world}, then runs the test's static method on this, the game thread.
     */
    public static Object test(String testClass, String method) throws Exception {
        if (Minecraft.getInstance() == null) start(new File("").getAbsoluteFile(), "test_world");
        return Class.forName(testClass, true, Game.class.getClassLoader()).getMethod(method).invoke(null);
    }

    /** Runs game ticks (server, client, frame) until the console has no more lines and n more ticks passed. */
    public static void ticks(int n) {
        Minecraft mc = Minecraft.getInstance();
        for (int guard = 0; !Console.idle() && guard < 10_000; guard++) mc.runTick();
        for (int i = 0; i < n; i++) mc.runTick();
    }

    /** Types console lines, then lets the game run until they are done. */
    public static void type(String... lines) {
        for (String line : lines) Console.type(line);
        ticks(1);
    }
}
