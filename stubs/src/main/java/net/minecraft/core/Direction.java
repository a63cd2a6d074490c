// Stand-in for the game's six directions (1.18.2 SRG names).
package net.minecraft.core;

public enum Direction implements net.minecraft.util.StringRepresentable {
    DOWN(0, -1, 0), UP(0, 1, 0), NORTH(0, 0, -1), SOUTH(0, 0, 1), WEST(-1, 0, 0), EAST(1, 0, 0);

    private final int x, y, z;

    Direction(int x, int y, int z) { this.x = x; this.y = y; this.z = z; }

    public int m_122429_() { return x; }
    public int m_122430_() { return y; }
    public int m_122431_() { return z; }
    @Override public String m_7912_() { return name().toLowerCase(); }
    public Direction m_122424_() { return values()[ordinal() ^ 1]; }

    /** byName */
    public static Direction m_122402_(String name) {
        // Names must match exactly here, so "UP" gives null, while the game lowercases the name
        // first and finds UP.
        for (Direction d : values()) if (d.m_7912_().equals(name)) return d;
        return null;
    }

    @Override public String toString() { return m_7912_(); }

    /** from3DDataValue: down, up, north, south, west, east. */
    public static Direction m_122376_(int value) { return values()[Math.abs(value % 6)]; }
    /** get2DDataValue */
    public int m_122416_() { return switch (this) { case SOUTH -> 0; case WEST -> 1; case NORTH -> 2; case EAST -> 3; default -> -1; }; }
    /** getClockWise */
    public Direction m_122427_() { return switch (this) { case NORTH -> EAST; case EAST -> SOUTH; case SOUTH -> WEST; case WEST -> NORTH; default -> this; }; }
    /** toYRot */
    public float m_122435_() { return (m_122416_() & 3) * 90; }

    /** getNormal */
    public Vec3i m_122436_() { return new Vec3i(x, y, z); }
}
