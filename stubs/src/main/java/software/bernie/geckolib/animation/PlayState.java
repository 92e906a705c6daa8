// Stand-in for GeckoLib: software.bernie.geckolib.animation.PlayState (only the members the mod calls).
package software.bernie.geckolib.animation;

public enum PlayState {
    CONTINUE, STOP;
}
