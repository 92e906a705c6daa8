/*
 * Unit tests of ModConfig's file handling, run without the game against config/pgctoilet.json
 * under the working directory. clean runs before and after each test, deleting the file and
 * installing a default ModConfig, so no test sees another's file or values. The tests cover four
 * cases: load writes a missing file with defaults, replaces out-of-range values in the fields it
 * checks, keeps clogChance 7.5 as read, and falls back to defaults on unparsable JSON.
 */
package pgc.toilet.real.config;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ModConfigTest {
    private final File file = new File("config", "pgctoilet.json");

    @BeforeEach
    @AfterEach
    void clean() {
        file.delete();
        ModConfig.setConfig(new ModConfig());
    }

    @Test
    void missingFileIsWrittenWithDefaults() throws Exception {
        ModConfig.load();
        assertTrue(file.exists());
        String json = Files.readString(file.toPath());
        assertTrue(json.contains("\"maxCapacity\": 100.0"), json);
        assertTrue(json.contains("\"hudAnchor\": \"DEFAULT_RIGHT\""), json);
    }

    @Test
    void loadValidatesTheCheckedFieldsOnly() throws Exception {
        file.getParentFile().mkdirs();
        Files.writeString(file.toPath(), "{\"maxCapacity\": -5, \"updateRate\": -1, \"warningThreshold\": 500,"
                + " \"countdownTicks\": 99999, \"hudAnchor\": \"NOWHERE\", \"clogChance\": 7.5}");
        ModConfig.load();
        ModConfig c = ModConfig.getConfig();
        assertEquals(100.0, c.maxCapacity);
        assertEquals(20, c.updateRate);
        assertEquals(100.0, c.warningThreshold);
        assertEquals(24000, c.countdownTicks);
        assertEquals(ModConfig.HudAnchor.DEFAULT_RIGHT, c.hudAnchor);
        assertEquals(7.5, c.clogChance);
    }

    @Test
    void brokenFileFallsBackToDefaults() throws Exception {
        file.getParentFile().mkdirs();
        Files.writeString(file.toPath(), "{ not json");
        // Set to 42 first, so the assertion shows that load replaced the value instead of leaving
        // the config as it was.
        ModConfig.getConfig().maxCapacity = 42;
        ModConfig.load();
        assertEquals(100.0, ModConfig.getConfig().maxCapacity);
    }
}
