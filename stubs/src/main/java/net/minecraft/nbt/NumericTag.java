// Stand-in for the game's numeric NBT tags: one class holds any number with its type id.
package net.minecraft.nbt;

/**
 * The game makes NumericTag abstract, with a subclass per number type; here one concrete class
 * serves all.
 */
public class NumericTag implements Tag {
    private final byte id;
    private final Number value;

    NumericTag(byte id, Number value) { this.id = id; this.value = value; }

    @Override public byte m_7060_() { return id; }
    @Override public Tag m_6426_() { return this; }
    public int m_7047_() { return value.intValue(); }
    public long m_7046_() { return value.longValue(); }
    public byte m_7063_() { return value.byteValue(); }
    public double m_7061_() { return value.doubleValue(); }

    @Override public String toString() {
        return switch (id) {
            case TAG_BYTE -> value + "b";
            case TAG_SHORT -> value + "s";
            case TAG_LONG -> value + "L";
            case TAG_FLOAT -> value + "f";
            case TAG_DOUBLE -> value + "d";
            default -> value.toString();
        };
    }
    @Override public boolean equals(Object o) { return o instanceof NumericTag n && n.id == id && n.value.equals(value); }
    @Override public int hashCode() { return value.hashCode() * 31 + id; }
}
