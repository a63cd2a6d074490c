// Stand-in for GeckoLib's animation builder: the named animations to play.
package software.bernie.geckolib3.core.builder;

import java.util.ArrayList;
import java.util.List;

public class AnimationBuilder {
    private final List<String> animations = new ArrayList<>();

    public AnimationBuilder loop(String name) { animations.add(name + " (loop)"); return this; }

    @Override public String toString() { return String.join(", ", animations); }
}
