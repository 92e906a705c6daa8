/*
 * Checks the in-game test runner's chat commands: with enableAutotest off each command answers the
 * release-mode refusal and nothing starts; with it on, start runs the runner and stop returns it
 * to IDLE.
 */
package pgc.toilet.real;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;
import pgc.toilet.real.client.test.AutoTestRunner;
import pgc.toilet.real.config.ModConfig;

/** Job 25: the in-game test runner's commands, refused in release mode, else start, status and stop. */
public class AutotestJobTest {
    @Test
    void autotestCommandsAnswerAsTheCodeSays() throws Throwable { StandIn.run(getClass(), "commands"); }

    public static void commands() {
        ModConfig config = ModConfig.getConfig();
        // The shared config flag is saved and, with the runner stopped, restored in finally even
        // if an assertion fails.
        boolean enabled = config.enableAutotest;
        try {
            config.enableAutotest = false;
            // Three commands, one refusal line each.
            assertEquals("§c[AutoTest] Disabled in release mode.\n".repeat(3),
                    StandIn.chat("/pgctoilet autotest start", "/pgctoilet autotest status", "/pgctoilet autotest stop"));
            assertFalse(AutoTestRunner.isRunning());

            config.enableAutotest = true;
            assertEquals("§a[AutoTest] Started in-game test suite!\n", StandIn.chat("/pgctoilet autotest start"));
            assertTrue(AutoTestRunner.isRunning());
            // Only the prefix is compared, so the waitTicks value after it is never checked.
            assertTrue(StandIn.chat("/pgctoilet autotest status").startsWith("§b[AutoTest] State: WAIT_WORLD_LOAD (waitTicks: "));
            assertEquals("§c[AutoTest] Stopped test suite.\n", StandIn.chat("/pgctoilet autotest stop"));
            assertFalse(AutoTestRunner.isRunning());
            assertTrue(StandIn.chat("/pgctoilet autotest status").startsWith("§b[AutoTest] State: IDLE"));
        } finally {
            AutoTestRunner.stop();
            config.enableAutotest = enabled;
        }
    }
}
