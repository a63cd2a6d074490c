// Stand-in for the game's statistic type.
package net.minecraft.stats;

public class StatType<T> {
    private final String name;

    StatType(String name) { this.name = name; }

    /** get */
    public Stat<T> m_12902_(T value) { return new Stat<>(name + ":" + value); }
}
