// Stand-in for REI's display registry: fillers that turn the game's recipes into displays.
package me.shedaniel.rei.api.client.registry.display;

import java.util.Collection;
import java.util.function.Function;

import me.shedaniel.rei.api.common.display.Display;

public interface DisplayRegistry {
    <T, D extends Display> void registerFiller(Class<T> type, Function<? super T, D> filler);
    <T, D extends Display> void registerDisplaysFiller(Class<T> type, Function<? super T, ? extends Collection<D>> filler);
}
