// Stand-in for GeckoLib's AnimationController: runs its handler when the renderer asks and holds the animation now playing.
package software.bernie.geckolib.core.animation;

import software.bernie.geckolib.core.object.PlayState;

public class AnimationController<T> {
    @FunctionalInterface
    public interface AnimationStateHandler<A> {
        PlayState handle(AnimationState<A> state);
    }

    private final String name;
    private final AnimationStateHandler<T> handler;
    private RawAnimation currentAnimation;

    public AnimationController(T animatable, String name, int transitionTicks, AnimationStateHandler<T> handler) {
        this.name = name;
        this.handler = handler;
    }

    public String getName() {
        return name;
    }

    /** The animation now playing, or null once the handler stopped it. */
    public RawAnimation getCurrentAnimation() {
        return currentAnimation;
    }

    public void setAnimation(RawAnimation animation) {
        this.currentAnimation = animation;
    }

    public void process(float partialTick) {
        if (handler.handle(new AnimationState<>(partialTick, this)) == PlayState.STOP) {
            currentAnimation = null;
        }
    }
}
