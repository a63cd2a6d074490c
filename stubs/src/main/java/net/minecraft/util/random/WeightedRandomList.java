// Stand-in for the game's weighted list.
package net.minecraft.util.random;

import java.util.List;

public class WeightedRandomList<E> {
    private final List<E> items;

    public WeightedRandomList(List<E> items) { this.items = List.copyOf(items); }

    /** unwrap */
    public List<E> m_146338_() { return items; }
}
