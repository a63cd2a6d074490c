// Stand-in for the game's state definition (1.18.2 SRG names): every combination of the block's property values, built once.
package net.minecraft.world.level.block.state;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;
import java.util.function.Function;

import net.minecraft.world.level.block.state.properties.Property;

public class StateDefinition<O, S extends StateHolder<O, S>> {
    private final Map<String, Property<?>> properties;
    private final Map<Map<Property<?>, Comparable<?>>, S> states = new LinkedHashMap<>();

    private StateDefinition(O owner, Map<String, Property<?>> properties, BiFunction<O, Map<Property<?>, Comparable<?>>, S> factory) {
        // Properties keep the order they were added in; the game sorts them by name, which also
        // changes the order of the states.
        this.properties = properties;
        List<Map<Property<?>, Comparable<?>>> combos = new ArrayList<>();
        combos.add(new LinkedHashMap<>());
        for (Property<?> property : properties.values()) {
            List<Map<Property<?>, Comparable<?>>> next = new ArrayList<>();
            for (Map<Property<?>, Comparable<?>> combo : combos)
                for (Comparable<?> value : property.m_6908_()) {
                    Map<Property<?>, Comparable<?>> more = new LinkedHashMap<>(combo);
                    more.put(property, value);
                    next.add(more);
                }
            combos = next;
        }
        for (Map<Property<?>, Comparable<?>> combo : combos) {
            S state = factory.apply(owner, combo);
            state.definition = this;
            states.put(combo, state);
        }
    }

    S with(StateHolder<O, S> from, Property<?> property, Comparable<?> value) {
        Map<Property<?>, Comparable<?>> key = new LinkedHashMap<>(from.values);
        key.put(property, value);
        return states.get(key);
    }

    /** any */
    public S m_61090_() { return states.values().iterator().next(); }
    public Collection<Property<?>> m_61092_() { return properties.values(); }
    /** getProperty(name) */
    public Property<?> m_61081_(String name) { return properties.get(name); }

    public static class Builder<O, S extends StateHolder<O, S>> {
        private final O owner;
        private final Map<String, Property<?>> properties = new LinkedHashMap<>();

        public Builder(O owner) { this.owner = owner; }

        /** add */
        public Builder<O, S> m_61104_(Property<?>... added) {
            // A repeated name silently replaces the earlier property here; the game's builder
            // throws IllegalArgumentException.
            for (Property<?> p : added) properties.put(p.m_61708_(), p);
            return this;
        }

        /** create */
        public StateDefinition<O, S> m_61101_(Function<O, S> defaultState, BiFunction<O, Map<Property<?>, Comparable<?>>, S> factory) {
            // The default-state function is ignored here; the game builds its state codec from it.
            return new StateDefinition<>(owner, properties, factory);
        }
    }
}
