// Stand-in for GeckoLib: software.bernie.geckolib.animation.AnimationController (only the members the mod calls).
package software.bernie.geckolib.animation;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.ToDoubleFunction;
import software.bernie.geckolib.animatable.GeoAnimatable;

public class AnimationController<T extends GeoAnimatable> {
    protected final T animatable;
    protected final String name;
    /**
     * The value is stored but never read, so animations switch at once instead of blending over
     * this many ticks as in GeckoLib.
     */
    protected final int transitionLength;
    protected final AnimationStateHandler<T> stateHandler;
    private final Map<String, RawAnimation> triggerableAnimations = new HashMap<>();
    private RawAnimation triggeredAnimation;
    private RawAnimation currentRawAnimation;
    private RawAnimation.Stage currentStage;
    private double startTick = -1;
    private boolean finished;

    public AnimationController(T animatable, String name, int transitionTickTime, AnimationStateHandler<T> handler) {
        this.animatable = animatable;
        this.name = name;
        this.transitionLength = transitionTickTime;
        this.stateHandler = handler;
    }

    public String getName() { return name; }

    public AnimationController<T> triggerableAnim(String name, RawAnimation animation) {
        triggerableAnimations.put(name, animation);
        return this;
    }

    public boolean tryTriggerAnimation(String animName) {
        RawAnimation anim = triggerableAnimations.get(animName);
        if (anim == null) return false;
        triggeredAnimation = anim;
        currentRawAnimation = null;
        return true;
    }

    public RawAnimation getTriggeredAnimation() { return triggeredAnimation; }

    public RawAnimation getCurrentRawAnimation() { return currentRawAnimation; }

    /** The name of the animation playing now, or null. */
    public String getCurrentAnimation() { return currentStage == null ? null : currentStage.animationName(); }

    public boolean hasAnimationFinished() { return finished; }

    public void setAnimation(RawAnimation animation) {
        if (animation == null || animation.getAnimationStages().isEmpty()) {
            stop();
            return;
        }
        if (!animation.equals(currentRawAnimation)) {
            currentRawAnimation = animation;
            startTick = -1;
            finished = false;
        }
    }

    public void stop() {
        currentRawAnimation = null;
        currentStage = null;
    }

    /** One evaluation at the given tick; lengthTicks gives each animation's length in ticks (negative when unknown). */
    public void process(AnimationState<T> state, double tick, ToDoubleFunction<String> lengthTicks) {
        state.withController(this);
        if (triggeredAnimation != null) setAnimation(triggeredAnimation);
        else if (stateHandler.handle(state) == PlayState.STOP) {
            stop();
            return;
        }
        if (currentRawAnimation == null) return;
        if (startTick < 0) startTick = tick;
        double elapsed = tick - startTick;
        List<RawAnimation.Stage> stages = currentRawAnimation.getAnimationStages();
        currentStage = null;
        for (RawAnimation.Stage s : stages) {
            double len = lengthTicks.applyAsDouble(s.animationName());
            if (len < 0) throw new IllegalStateException("Unable to find animation: " + s.animationName() + " for " + animatable.getClass().getSimpleName());
            if (s.loopType() == RawAnimation.LoopType.LOOP) {
                currentStage = s;
                return;
            }
            if (elapsed < len) {
                currentStage = s;
                return;
            }
            elapsed -= len;
        }
        finished = true;
        RawAnimation.Stage last = stages.get(stages.size() - 1);
        if (last.loopType() == RawAnimation.LoopType.HOLD_ON_LAST_FRAME) currentStage = last;
        else if (currentRawAnimation == triggeredAnimation) {
            triggeredAnimation = null;
            currentRawAnimation = null;
        }
    }

    @FunctionalInterface
    public interface AnimationStateHandler<A extends GeoAnimatable> {
        PlayState handle(AnimationState<A> state);
    }
}
