// Stand-in for GeckoLib's animation factory: the controllers of one animatable, registered on first use.
package software.bernie.geckolib3.core.manager;

import software.bernie.geckolib3.core.IAnimatable;

public class AnimationFactory {
    private final IAnimatable animatable;
    private AnimationData data;

    public AnimationFactory(IAnimatable animatable) { this.animatable = animatable; }

    /**
     * The id is ignored; GeckoLib keeps data per id.
     */
    public AnimationData getOrCreateAnimationData(int id) {
        if (data == null) {
            data = new AnimationData();
            animatable.registerControllers(data);
        }
        return data;
    }
}
