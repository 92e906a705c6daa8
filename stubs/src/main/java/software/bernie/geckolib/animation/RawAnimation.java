// Stand-in for GeckoLib: software.bernie.geckolib.animation.RawAnimation (only the members the mod calls).
package software.bernie.geckolib.animation;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike GeckoLib's Animation.LoopType and wait-tick stages, this stub nests a plain LoopType enum
 * and its stages carry no ticks.
 */
public final class RawAnimation {
    public enum LoopType { PLAY_ONCE, HOLD_ON_LAST_FRAME, LOOP }

    public record Stage(String animationName, LoopType loopType) {}

    private final List<Stage> stages = new ArrayList<>();

    private RawAnimation() {}

    public static RawAnimation begin() { return new RawAnimation(); }

    public RawAnimation thenPlay(String animationName) { return then(animationName, LoopType.PLAY_ONCE); }

    public RawAnimation thenPlayAndHold(String animationName) { return then(animationName, LoopType.HOLD_ON_LAST_FRAME); }

    public RawAnimation thenLoop(String animationName) { return then(animationName, LoopType.LOOP); }

    public RawAnimation then(String animationName, LoopType loopType) {
        stages.add(new Stage(animationName, loopType));
        return this;
    }

    public List<Stage> getAnimationStages() { return stages; }

    public boolean equals(Object o) { return o instanceof RawAnimation r && r.stages.equals(stages); }

    public int hashCode() { return stages.hashCode(); }

    public String toString() { return "RawAnimation" + stages; }
}
