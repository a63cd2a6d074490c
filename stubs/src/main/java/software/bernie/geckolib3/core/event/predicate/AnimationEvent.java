// Stand-in for GeckoLib's animation event.
package software.bernie.geckolib3.core.event.predicate;

import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.core.controller.AnimationController;

/**
 * Unlike GeckoLib's event, this carries no tick data.
 */
public class AnimationEvent<T extends IAnimatable> {
    private final T animatable;
    private final AnimationController<T> controller;

    public AnimationEvent(T animatable, AnimationController<T> controller) { this.animatable = animatable; this.controller = controller; }

    public AnimationController<T> getController() { return controller; }
}
