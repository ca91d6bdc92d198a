// Stand-in for GeckoLib's AnimatableManager: its ControllerRegistrar collects an animatable's controllers.
package software.bernie.geckolib.core.animation;

import java.util.List;

public final class AnimatableManager {
    private AnimatableManager() {
    }

    public record ControllerRegistrar(List<AnimationController<?>> controllers) {
        public ControllerRegistrar add(AnimationController<?>... added) {
            controllers.addAll(List.of(added));
            return this;
        }
    }
}
