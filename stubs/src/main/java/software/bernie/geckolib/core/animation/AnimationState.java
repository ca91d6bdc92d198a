// Stand-in for GeckoLib's AnimationState: the frame's partial tick and the controller it is handed to.
package software.bernie.geckolib.core.animation;

import software.bernie.geckolib.core.object.PlayState;

public class AnimationState<T> {
    private final float partialTick;
    private final AnimationController<T> controller;

    public AnimationState(float partialTick, AnimationController<T> controller) {
        this.partialTick = partialTick;
        this.controller = controller;
    }

    public float getPartialTick() {
        return partialTick;
    }

    public PlayState setAndContinue(RawAnimation animation) {
        controller.setAnimation(animation);
        return PlayState.CONTINUE;
    }
}
