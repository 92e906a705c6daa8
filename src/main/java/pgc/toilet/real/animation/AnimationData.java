/*
 * Plain mutable model of one animation that Gson reads and writes through public fields and
 * no-argument constructors. It holds a playback speed, a left-arm mirror flag, an enabled flag,
 * four bone poses and a keyframe list. copy makes a snapshot whose poses can be edited without
 * touching the original.
 */
package pgc.toilet.real.animation;

import java.util.ArrayList;
import java.util.List;

/**
 * Data class representing one saveable animation.
 * Static bone poses plus an oscillation amplitude per bone.
 */
public class AnimationData {

    /**
     * Base angles plus per-axis amplitudes; AnimationManager adds amplitude times a sine wave to
     * each base angle.
     */
    public static class BonePose {
        public float pitch = 0f;
        public float yaw = 0f;
        public float roll = 0f;
        public float ampPitch = 0f;
        public float ampYaw = 0f;
        public float ampRoll = 0f;

        public BonePose() {
        }

        public BonePose(float pitch, float yaw, float roll, float ampPitch, float ampYaw, float ampRoll) {
            this.pitch = pitch;
            this.yaw = yaw;
            this.roll = roll;
            this.ampPitch = ampPitch;
            this.ampYaw = ampYaw;
            this.ampRoll = ampRoll;
        }

        public BonePose copy() {
            return new BonePose(pitch, yaw, roll, ampPitch, ampYaw, ampRoll);
        }
    }

    public static class Keyframe {
        public float time;
        public float rArmPitch, rArmYaw, rArmRoll;
        public float lArmPitch, lArmYaw, lArmRoll;
        public float headPitch, headYaw, headRoll;
        public float bodyPitch, bodyYaw, bodyRoll;
    }

    public String name = "plunger";

    public float speed = 1.8f;
    public boolean mirrorLeftArm = true;
    public boolean enabled = true;

    /**
     * The left arm differs from the right only by the sign of yaw, which matches what
     * mirrorLeftArm produces from the right arm.
     */
    public BonePose rightArm = new BonePose(-1.15f, -0.28f, 0.0f, 0.35f, 0.0f, 0.0f);

    public BonePose leftArm = new BonePose(-1.15f, 0.28f, 0.0f, 0.35f, 0.0f, 0.0f);

    public BonePose head = new BonePose();
    public BonePose body = new BonePose();

    public List<Keyframe> keyframes = new ArrayList<>();

    public AnimationData() {
    }

    public AnimationData(String name, float speed, boolean mirror) {
        this.name = name;
        this.speed = speed;
        this.mirrorLeftArm = mirror;
    }

    public AnimationData copy() {
        AnimationData c = new AnimationData(name, speed, mirrorLeftArm);
        c.enabled = this.enabled;
        c.rightArm = this.rightArm.copy();
        c.leftArm = this.leftArm.copy();
        c.head = this.head.copy();
        c.body = this.body.copy();
        // The list is new but shares its Keyframe objects with the original, so editing a keyframe
        // affects both.
        c.keyframes = new ArrayList<>(this.keyframes);
        return c;
    }
}
