// Stand-in for the game's dimension type: the overworld.
package net.minecraft.world.level.dimension;

public class DimensionType {
    public static final DimensionType OVERWORLD = new DimensionType();

    /** hasSkyLight */
    public boolean m_63935_() { return true; }
}
