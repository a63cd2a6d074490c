// Stand-in for the game's integer vector (1.18.2 SRG names).
package net.minecraft.core;

public class Vec3i {
    private final int x, y, z;

    public Vec3i(int x, int y, int z) { this.x = x; this.y = y; this.z = z; }

    public int m_123341_() { return x; }
    public int m_123342_() { return y; }
    public int m_123343_() { return z; }

    @Override public boolean equals(Object o) {
        return o instanceof Vec3i v && v.m_123341_() == m_123341_() && v.m_123342_() == m_123342_() && v.m_123343_() == m_123343_();
    }
    @Override public int hashCode() { return (m_123342_() + m_123343_() * 31) * 31 + m_123341_(); }
    /**
     * Gives "1 2 3" here, not the game's class-named form with x=, y= and z= fields.
     */
    @Override public String toString() { return m_123341_() + " " + m_123342_() + " " + m_123343_(); }
}
