// Stand-in for REI's exclusion zones: per screen class, the areas of the screen its overlay stays out of.
package me.shedaniel.rei.api.client.registry.screen;

import java.util.Collection;
import java.util.function.Function;

import me.shedaniel.math.Rectangle;

public interface ExclusionZones {
    <T> void register(Class<? extends T> screen, Function<T, Collection<Rectangle>> zones);
}
