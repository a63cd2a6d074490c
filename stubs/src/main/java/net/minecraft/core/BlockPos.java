// Stand-in for the game's block position (1.18.2 SRG names).
package net.minecraft.core;

public class BlockPos extends Vec3i {
    public static final BlockPos f_121853_ = new BlockPos(0, 0, 0);

    public BlockPos(int x, int y, int z) { super(x, y, z); }
    public BlockPos(double x, double y, double z) { super((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z)); }

    public BlockPos m_7918_(int dx, int dy, int dz) { return new BlockPos(m_123341_() + dx, m_123342_() + dy, m_123343_() + dz); }
    public BlockPos m_7494_() { return m_142300_(Direction.UP); }
    public BlockPos m_7495_() { return m_142300_(Direction.DOWN); }
    public BlockPos m_142300_(Direction d) { return m_7918_(d.m_122429_(), d.m_122430_(), d.m_122431_()); }
    public BlockPos m_5484_(Direction d, int n) { return m_7918_(d.m_122429_() * n, d.m_122430_() * n, d.m_122431_() * n); }
    public BlockPos m_7949_() { return this; }

    public long m_121878_() { return m_121882_(m_123341_(), m_123342_(), m_123343_()); }
    public static long m_121882_(int x, int y, int z) {
        return ((long) x & 0x3FFFFFFL) << 38 | ((long) z & 0x3FFFFFFL) << 12 | (long) y & 0xFFFL;
    }
    public static BlockPos m_122022_(long packed) {
        return new BlockPos((int) (packed >> 38), (int) (packed << 52 >> 52), (int) (packed << 26 >> 38));
    }

    /** above(n) */
    public BlockPos m_6630_(int n) { return m_7918_(0, n, 0); }
    /** offset(x, y, z) */
    public BlockPos m_142082_(int dx, int dy, int dz) { return m_7918_(dx, dy, dz); }
    /** offset(vector) */
    public BlockPos m_141952_(Vec3i v) { return m_7918_(v.m_123341_(), v.m_123342_(), v.m_123343_()); }
    /** subtract */
    public BlockPos m_141950_(Vec3i v) { return m_7918_(-v.m_123341_(), -v.m_123342_(), -v.m_123343_()); }
    /** distSqr */
    public double m_123331_(Vec3i v) {
        double x = m_123341_() - v.m_123341_(), y = m_123342_() - v.m_123342_(), z = m_123343_() - v.m_123343_();
        return x * x + y * y + z * z;
    }

    /** A position that can be moved about. */
    public static class MutableBlockPos extends BlockPos {
        private int x, y, z;

        public MutableBlockPos() { super(0, 0, 0); }

        @Override public int m_123341_() { return x; }
        @Override public int m_123342_() { return y; }
        @Override public int m_123343_() { return z; }

        /** set */
        public MutableBlockPos m_122178_(int x, int y, int z) { this.x = x; this.y = y; this.z = z; return this; }
        /** setY */
        public MutableBlockPos m_142448_(int y) { this.y = y; return this; }
        /** immutable */
        @Override public BlockPos m_7949_() { return new BlockPos(x, y, z); }
    }
}
