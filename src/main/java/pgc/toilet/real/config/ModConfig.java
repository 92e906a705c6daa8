/*
 * Holds the mod's tunable settings as one shared instance that Gson reads from and writes to
 * config/pgctoilet.json. When the file is missing, load writes the current instance out as the
 * default file. Otherwise it parses the file, falls back to defaults on a read or syntax error,
 * clamps several numeric fields and only then swaps in the new instance. save serialises whatever
 * instance is current. Callers reach settings through getConfig, so after a load or setConfig they
 * see the replacement on their next call.
 */
package pgc.toilet.real.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

public class ModConfig {
    /**
     * On load, a value of zero or below resets to 100 and anything above 10000 is capped at 10000.
     */
    public double maxCapacity = 100.0;
    /**
     * On load, a negative value resets to 80 and a value above maxCapacity is lowered to it, which
     * is why maxCapacity is validated first.
     */
    public double warningThreshold = 80.0;
    public double bowelIncrement = 10.0;
    public double bladderIncrement = 15.0;
    /**
     * On load, a value of zero or below resets to 200 and the value is capped at 24000.
     */
    public int countdownTicks = 200;
    /**
     * Readers should go through getUpdateRate, which guards against zero or negative values even
     * when the field was set directly or through setConfig.
     */
    public int updateRate = 20;
    public boolean enableAccidents = true;
    public boolean enableButtStain = true;
    public boolean hasSeenHudTutorial = false;
    public double accidentPeeTrailDuration = 100.0;
    public double accidentPoopTrailDuration = 100.0;
    public double clogChance = 0.2;

    public double buttStainOffsetY = 2.0;
    public double buttStainOffsetZ = 0.0;
    public double buttStainScale = 1.0;

    public double cloggedPoopOffsetX = 0.0;
    public double cloggedPoopOffsetY = 0.17;
    public double cloggedPoopOffsetZ = 0.0;
    public double cloggedPoopScale = 0.84;
    public double cloggedPoopRotation = 0.0; // Y-axis rotation in degrees

    // Fixtures - Plunger
    public double plungerOffsetX = 0.056;
    public double plungerOffsetY = 0.054;
    public double plungerOffsetZ = -0.294;
    public double plungerPitch = 108.8;
    public double plungerYaw = 19.3;
    public double plungerRoll = 24.4;
    public double plungerScale = 1.0;

    // Hold Fixtures
    public double plungerHoldOffsetX = 0.003;
    public double plungerHoldOffsetY = -0.316;
    public double plungerHoldOffsetZ = 0.042;
    public double plungerHoldPitch = 0.0;
    public double plungerHoldYaw = 180.0;
    public double plungerHoldRoll = 0.0;
    public double plungerHoldScale = 1.0;

    // First-Person Fixtures
    public double fpPlungerOffsetX = -0.096;
    public double fpPlungerOffsetY = -0.248;
    public double fpPlungerOffsetZ = -1.5;
    public double fpPlungerPitch = 106.3;
    public double fpPlungerYaw = 1.0;
    public double fpPlungerRoll = 0.0;
    public double fpPlungerScale = 1.33;

    public double fpArmOffsetX = 0.0;
    public double fpArmOffsetY = -0.371;
    public double fpArmOffsetZ = 0.102;
    public double fpArmPitch = 89.8;
    public double fpArmYaw = 90.0;
    public double fpArmRoll = -75.0;

    public double fpPumpAmpY = 0.066;
    public double fpPumpAmpZ = 0.2;

    public double fpHoldPlungerOffsetX = 0.0;
    public double fpHoldPlungerOffsetY = 0.0;
    public double fpHoldPlungerOffsetZ = 0.0;
    public double fpHoldPlungerPitch = 0.0;
    public double fpHoldPlungerYaw = 0.0;
    public double fpHoldPlungerRoll = 0.0;
    public double fpHoldPlungerScale = 1.0;

    public boolean enableStudio = false;
    public boolean enableAutotest = false;
    public boolean enableToiletAlias = false;

    // HUD Position
    public enum HudAnchor {
        DEFAULT_RIGHT, TOP_LEFT, TOP_RIGHT, BOTTOM_LEFT, BOTTOM_RIGHT, ABOVE_HEALTH
    }
    /**
     * An unrecognised or explicit null anchor in the file parses to null; load resets it to
     * DEFAULT_RIGHT.
     */
    public HudAnchor hudAnchor = HudAnchor.DEFAULT_RIGHT;
    public int hudOffsetX = 0;
    public int hudOffsetY = 0;

    public int getUpdateRate() {
        return this.updateRate <= 0 ? 20 : this.updateRate;
    }

    /**
     * Starts as defaults, so getConfig returns usable values even before load runs.
     */
    private static ModConfig instance = new ModConfig();

    public static ModConfig getConfig() {
        return instance;
    }

    public static void setConfig(ModConfig config) {
        instance = config;
    }

    public static void save() {
        // The path is relative to the process working directory.
        File configDir = new File("config");
        File configFile = new File(configDir, "pgctoilet.json");
        Gson gson = new GsonBuilder().setPrettyPrinting().create();

        try {
            if (!configDir.exists()) {
                configDir.mkdirs();
            }
            try (FileWriter writer = new FileWriter(configFile)) {
                gson.toJson(instance, writer);
            }
        } catch (IOException e) {
            System.err.println("[pgctoilet] Failed to save config: " + e.getMessage());
        }
    }

    public static void load() {
        File configDir = new File("config");
        File configFile = new File(configDir, "pgctoilet.json");
        Gson gson = new GsonBuilder().setPrettyPrinting().create();

        // On first run, the in-memory instance is written out and kept unchanged, and none of the
        // validation below runs.
        if (!configFile.exists()) {
            try {
                if (!configDir.exists()) {
                    configDir.mkdirs();
                }
                try (FileWriter writer = new FileWriter(configFile)) {
                    gson.toJson(instance, writer);
                }
            } catch (IOException e) {
                System.err.println("[pgctoilet] Failed to write default config: " + e.getMessage());
            }
            return;
        }

        // Gson returns null for an empty file, which also leads to defaults below.
        ModConfig loadedConfig = null;
        try (FileReader reader = new FileReader(configFile)) {
            loadedConfig = gson.fromJson(reader, ModConfig.class);
        } catch (IOException | JsonSyntaxException e) {
            System.err.println("[pgctoilet] Failed to load config, using defaults: " + e.getMessage());
        }


        // Fields absent from the file keep the field-initialiser defaults, because Gson builds the
        // object through the no-argument constructor.
        if (loadedConfig == null) {
            loadedConfig = new ModConfig();
        }

        // Validation
        if (loadedConfig.maxCapacity <= 0) loadedConfig.maxCapacity = 100.0;
        else if (loadedConfig.maxCapacity > 10000) loadedConfig.maxCapacity = 10000.0;

        // Values set by the no-argument constructor pass these checks unchanged, so the clamps
        // only alter values read from the file.
        if (loadedConfig.warningThreshold < 0) loadedConfig.warningThreshold = 80.0;
        if (loadedConfig.warningThreshold > loadedConfig.maxCapacity) loadedConfig.warningThreshold = loadedConfig.maxCapacity;

        if (loadedConfig.bowelIncrement < 0) loadedConfig.bowelIncrement = 10.0;
        if (loadedConfig.bladderIncrement < 0) loadedConfig.bladderIncrement = 15.0;

        if (loadedConfig.countdownTicks <= 0) loadedConfig.countdownTicks = 200;
        else if (loadedConfig.countdownTicks > 24000) loadedConfig.countdownTicks = 24000;

        if (loadedConfig.updateRate <= 0) loadedConfig.updateRate = 20;

        if (loadedConfig.hudAnchor == null) {
            loadedConfig.hudAnchor = HudAnchor.DEFAULT_RIGHT;
        }

        // The instance is assigned only after validation, so getConfig never hands out unclamped
        // values from a file.
        instance = loadedConfig;
    }
}
