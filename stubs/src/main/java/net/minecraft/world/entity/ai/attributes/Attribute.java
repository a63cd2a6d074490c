// Stand-in for the game's entity attribute: a name and a default value.
package net.minecraft.world.entity.ai.attributes;

public class Attribute {
    private final String name;
    private final double defaultValue;

    public Attribute(String name, double defaultValue) { this.name = name; this.defaultValue = defaultValue; }

    public double m_22082_() { return defaultValue; }
    public String m_22087_() { return name; }
}
