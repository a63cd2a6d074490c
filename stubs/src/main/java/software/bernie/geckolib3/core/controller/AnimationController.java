// Stand-in for GeckoLib's animation controller: asks its predicate what to play each frame.
package software.bernie.geckolib3.core.controller;

import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.core.PlayState;
import software.bernie.geckolib3.core.builder.AnimationBuilder;
import software.bernie.geckolib3.core.event.predicate.AnimationEvent;

/**
 * The transition ticks given to the constructor are ignored here, whereas GeckoLib blends between
 * animations over that many ticks.
 */
public class AnimationController<T extends IAnimatable> {
    private final T animatable;
    private final String name;
    private final IAnimationPredicate<T> predicate;
    private AnimationBuilder current;

    public AnimationController(T animatable, String name, float transitionTicks, IAnimationPredicate<T> predicate) {
        this.animatable = animatable;
        this.name = name;
        this.predicate = predicate;
    }

    public void setAnimation(AnimationBuilder builder) { current = builder; }
    public AnimationBuilder getCurrentAnimation() { return current; }

    /** One frame: the predicate decides whether the animation goes on. */
    public PlayState process() { return predicate.test(new AnimationEvent<>(animatable, this)); }

    @FunctionalInterface
    public interface IAnimationPredicate<P extends IAnimatable> {
        PlayState test(AnimationEvent<P> event);
    }
}
