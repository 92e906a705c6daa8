package pgc.toilet.real;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.stream.Collectors;
import net.minecraft.client.main.Game;
import org.junit.jupiter.api.Test;
import pgc.toilet.real.client.test.AutoTestRunner;
import pgc.toilet.real.config.ModConfig;

/** Job 25: the in-game test runner's commands, refused in release mode, else start, status and stop. */
public class AutotestJobTest {
    @Test
    void autotestCommandsAnswerAsTheCodeSays() throws Throwable { StandIn.run(getClass(), "commands"); }

    public static void commands() {
        ModConfig config = ModConfig.getConfig();
        boolean enabled = config.enableAutotest;
        try {
            config.enableAutotest = false;
            assertEquals("§c[AutoTest] Disabled in release mode.\n".repeat(3),
                    chat("/pgctoilet autotest start", "/pgctoilet autotest status", "/pgctoilet autotest stop"));
            assertFalse(AutoTestRunner.isRunning());

            config.enableAutotest = true;
            assertEquals("§a[AutoTest] Started in-game test suite!\n", chat("/pgctoilet autotest start"));
            assertTrue(AutoTestRunner.isRunning());
            assertTrue(chat("/pgctoilet autotest status").startsWith("§b[AutoTest] State: WAIT_WORLD_LOAD (waitTicks: "));
            assertEquals("§c[AutoTest] Stopped test suite.\n", chat("/pgctoilet autotest stop"));
            assertFalse(AutoTestRunner.isRunning());
            assertTrue(chat("/pgctoilet autotest status").startsWith("§b[AutoTest] State: IDLE"));
        } finally {
            AutoTestRunner.stop();
            config.enableAutotest = enabled;
        }
    }

    /** Types the lines and returns the chat messages the player got meanwhile, one a line. */
    private static String chat(String... lines) {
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
