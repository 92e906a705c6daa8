/*
 * Keeps a process-wide, name-keyed registry of animations backed by a pretty-printed JSON file.
 * Class loading installs the three built-in defaults first and then loads the file, so file
 * entries override defaults with the same name and add any extra names. load writes the defaults
 * out when the file is missing. get, getAll, put, sample, save, load and reset all synchronise on
 * the class. sample turns a stored animation into concrete bone angles for a moment in time, and
 * reset restores defaults and writes the file back.
 */
package pgc.toilet.real.animation;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.lang.reflect.Type;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import pgc.toilet.real.ToiletReal;

/**
 * Manages saving/loading of customized animations to a JSON file.
 * File: config/pgctoilet/animations.json
 *
 * Defaults are registered first and overridden by entries loaded from the file.
 */
public class AnimationManager {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    /**
     * The path is relative, so it resolves against the process's working directory.
     */
    private static final File CONFIG_DIR = new File("config/pgctoilet");
    private static final File FILE = new File(CONFIG_DIR, "animations.json");

    private static final Map<String, AnimationData> animations = new LinkedHashMap<>();

    /**
     * Result of sample: final angles per bone, all zero when the animation is missing or disabled.
     */
    public static class PoseResult {
        // Right Arm
        public float rArmPitch, rArmYaw, rArmRoll;
        // Left Arm
        public float lArmPitch, lArmYaw, lArmRoll;
        // Head
        public float headPitch, headYaw, headRoll;
        // Body
        public float bodyPitch, bodyYaw, bodyRoll;
        // Apply flags
        public boolean hasBody = false;
        public boolean hasHead = false;
    }

    static {
        // Order matters: defaults go in first so load can overwrite them; reversing the two would
        // let the defaults replace saved poses.
        registerDefaults();
        load();
    }

    /**
     * Overwrites the three built-in entries in place and leaves other names untouched; reset
     * relies on this.
     */
    public static void registerDefaults() {
        // PLUNGER
        AnimationData plunger = new AnimationData("plunger", 1.0050848F, true);
        plunger.rightArm = new AnimationData.BonePose(-0.8253331F, -0.19524002F, -0.47035098F, 0.38644072F, 0.0F, 0.0F);
        plunger.leftArm = new AnimationData.BonePose(-0.8253331F, 0.19524002F, 0.47035098F, 0.38644072F, 0.0F, 0.0F);
        plunger.head = new AnimationData.BonePose(0.15F, 0.0F, 0.0F, 0.02F, 0.0F, 0.0F);
        plunger.body = new AnimationData.BonePose(0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F);
        animations.put("plunger", plunger);

        // SITTING
        AnimationData sitting = new AnimationData("sitting", 0.5F, true);
        sitting.rightArm = new AnimationData.BonePose(-0.64784193F, -0.3993547F, -0.070996284F, 0.02F, 0.0F, 0.0F);
        sitting.leftArm = new AnimationData.BonePose(-0.64784193F, 0.3993547F, 0.070996284F, 0.02F, 0.0F, 0.0F);
        sitting.head = new AnimationData.BonePose(0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F);
        sitting.body = new AnimationData.BonePose(0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F);
        animations.put("sitting", sitting);

        // PEEING
        AnimationData peeing = new AnimationData("peeing", 0.8f, true);
        peeing.rightArm = new AnimationData.BonePose(-0.6f, -0.3f, -0.31948376F, 0.01F, 0.0F, 0.0F);
        peeing.leftArm = new AnimationData.BonePose(-0.6f, 0.3f, 0.31948376F, 0.01F, 0.0F, 0.0F);
        peeing.head = new AnimationData.BonePose(0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F);
        peeing.body = new AnimationData.BonePose(0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F);
        animations.put("peeing", peeing);
    }

    public static synchronized AnimationData get(String name) {
        return animations.get(name);
    }

    public static synchronized Map<String, AnimationData> getAll() {
        // A read-only view of the live map rather than a copy, so later put, load or reset calls
        // show through it.
        return Collections.unmodifiableMap(animations);
    }

    public static synchronized void put(String name, AnimationData data) {
        animations.put(name, data);
    }

    /**
     * Sample pose values for an animation at the given time.
     */
    public static synchronized PoseResult sample(String name, float time) {
        AnimationData anim = animations.get(name);
        PoseResult res = new PoseResult();
        if (anim == null || !anim.enabled)
            return res;

        // One sine wave moves every bone in step. Example: the plunger right arm pitch is
        // -0.8253331 at wave 0 and -0.8253331 + 0.38644072 = -0.43889238 at wave 1.
        float wave = (float) Math.sin(time * anim.speed);

        res.rArmPitch = anim.rightArm.pitch + wave * anim.rightArm.ampPitch;
        res.rArmYaw = anim.rightArm.yaw + wave * anim.rightArm.ampYaw;
        res.rArmRoll = anim.rightArm.roll + wave * anim.rightArm.ampRoll;

        // When mirroring, leftArm is ignored: pitch copies the right arm, and yaw and roll are
        // negated.
        if (anim.mirrorLeftArm) {
            res.lArmPitch = anim.rightArm.pitch + wave * anim.rightArm.ampPitch;
            res.lArmYaw = -(anim.rightArm.yaw + wave * anim.rightArm.ampYaw);
            res.lArmRoll = -(anim.rightArm.roll + wave * anim.rightArm.ampRoll);
        } else {
            res.lArmPitch = anim.leftArm.pitch + wave * anim.leftArm.ampPitch;
            res.lArmYaw = anim.leftArm.yaw + wave * anim.leftArm.ampYaw;
            res.lArmRoll = anim.leftArm.roll + wave * anim.leftArm.ampRoll;
        }

        res.headPitch = anim.head.pitch + wave * anim.head.ampPitch;
        res.headYaw = anim.head.yaw + wave * anim.head.ampYaw;
        res.headRoll = anim.head.roll + wave * anim.head.ampRoll;
        // Roll is not checked, so a head that only rolls reports hasHead as false.
        res.hasHead = Math.abs(res.headPitch) > 0.001f || Math.abs(res.headYaw) > 0.001f;

        res.bodyPitch = anim.body.pitch + wave * anim.body.ampPitch;
        res.bodyYaw = anim.body.yaw + wave * anim.body.ampYaw;
        res.bodyRoll = anim.body.roll + wave * anim.body.ampRoll;
        res.hasBody = Math.abs(res.bodyPitch) > 0.001f || Math.abs(res.bodyYaw) > 0.001f;

        return res;
    }

    public static synchronized void save() {
        try {
            if (!CONFIG_DIR.exists())
                CONFIG_DIR.mkdirs();
            // Writes every entry, defaults included; errors are logged and swallowed, and the
            // in-memory map stays as it was.
            try (FileWriter fw = new FileWriter(FILE)) {
                GSON.toJson(animations, fw);
            }
            ToiletReal.LOGGER.info("[AnimationManager] Saved animations to " + FILE.getAbsolutePath());
        } catch (Exception e) {
            ToiletReal.LOGGER.error("[AnimationManager] Failed saving animations: " + e.getMessage());
        }
    }

    public static synchronized void load() {
        // On first run this writes the defaults out, so the file exists to be edited.
        if (!FILE.exists()) {
            save();
            return;
        }
        try (FileReader fr = new FileReader(FILE)) {
            Type type = new TypeToken<Map<String, AnimationData>>() {
            }.getType();
            Map<String, AnimationData> loaded = GSON.fromJson(fr, type);
            // A null or empty parse result, such as from an empty file, keeps the current entries;
            // a parse error is logged and the defaults stay.
            if (loaded != null && !loaded.isEmpty()) {
                // putAll merges, so names absent from the file keep their existing poses.
                animations.putAll(loaded);
                ToiletReal.LOGGER.info("[AnimationManager] Loaded " + loaded.size() + " animations from " + FILE.getName());
            }
        } catch (Exception e) {
            ToiletReal.LOGGER.error("[AnimationManager] Failed loading animations: " + e.getMessage());
        }
    }

    /**
     * Puts the named built-in default back (every built-in default when name is null), keeps all
     * other entries, then writes the file.
     */
    public static synchronized void reset(String name) {
        // Snapshot taken before registerDefaults overwrites the built-ins, so every entry other
        // than the target can be put back.
        Map<String, AnimationData> kept = new LinkedHashMap<>(animations);
        registerDefaults();
        if (name != null) {
            // For a built-in name this picks the fresh default; for any other name it is the
            // current entry, so nothing changes.
            AnimationData restored = animations.get(name);
            animations.putAll(kept);
            if (restored != null) animations.put(name, restored);
        }
        // Saves even when nothing changed, overwriting the file with the in-memory map.
        save();
    }
}
