// Stand-in for the game's per-type attribute set (1.18.2 SRG names): only attributes added to it exist.
package net.minecraft.world.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.Map;

public class AttributeSupplier {
    private final Map<Attribute, Double> values;

    private AttributeSupplier(Map<Attribute, Double> values) { this.values = Map.copyOf(values); }

    /** builder */
    public static Builder m_22244_() { return new Builder(); }

    /** getValue: an attribute the type lacks is an error, as in the game. */
    public double m_22245_(Attribute attribute) {
        Double value = values.get(attribute);
        if (value == null) throw new IllegalArgumentException("Can't find attribute " + attribute.m_22087_());
        return value;
    }

    public static class Builder {
        private final Map<Attribute, Double> values = new LinkedHashMap<>();

        /** add with the attribute's default */
        public Builder m_22266_(Attribute attribute) { values.put(attribute, attribute.m_22082_()); return this; }
        /** add */
        public Builder m_22268_(Attribute attribute, double value) { values.put(attribute, value); return this; }
        /** build */
        public AttributeSupplier m_22265_() { return new AttributeSupplier(values); }
    }
}
