package pgc.toilet.real;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.util.stream.Collectors;
import net.minecraft.client.main.Game;
import net.minecraft.client.main.Main;

/**
 * Runs a test's public static method inside the stand-in's class loader (the mod's mixins applied), on the
 * game thread, in a world the game opens once in the working directory. The method drives the game with
 * net.minecraft.client.main.Game.type(console lines) and Game.ticks(n).
 */
final class StandIn {
    private StandIn() {}

    static void run(Class<?> test, String method) throws Throwable {
        try {
            Main.call("net.minecraft.client.main.Game", "test", new Class<?>[] {String.class, String.class}, test.getName(), method);
        } catch (InvocationTargetException e) {
            Throwable cause = e;
            while (cause instanceof InvocationTargetException ite) cause = ite.getCause();
            throw cause;
        }
    }

    /** In the game: types the lines and returns the chat lines the player got meanwhile, one a line. */
    static String chat(String... lines) {
        PrintStream out = System.out;
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buf, true));
        try {
            Game.type(lines);
            Game.ticks(3);
        } finally {
            System.setOut(out);
        }
        return buf.toString().lines().filter(l -> l.startsWith("[CHAT] ")).map(l -> l.substring(7) + "\n").collect(Collectors.joining());
    }
}
