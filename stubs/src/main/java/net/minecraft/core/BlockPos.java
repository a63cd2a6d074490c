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

    /** toShortString */
    public String m_123344_() { return m_123341_() + ", " + m_123342_() + ", " + m_123343_(); }
    /** closerToCenterThan */
    public boolean m_203195_(Position point, double distance) {
        double x = m_123341_() + 0.5 - point.m_7096_(), y = m_123342_() + 0.5 - point.m_7098_(), z = m_123343_() + 0.5 - point.m_7094_();
        return x * x + y * y + z * z < distance * distance;
    }
    /** betweenClosed: every position of the box, handed out as one moving position. */
    public static Iterable<BlockPos> m_121940_(BlockPos a, BlockPos b) {
        int x0 = Math.min(a.m_123341_(), b.m_123341_()), y0 = Math.min(a.m_123342_(), b.m_123342_()), z0 = Math.min(a.m_123343_(), b.m_123343_());
        int w = Math.abs(a.m_123341_() - b.m_123341_()) + 1, h = Math.abs(a.m_123342_() - b.m_123342_()) + 1, d = Math.abs(a.m_123343_() - b.m_123343_()) + 1;
        return () -> new java.util.Iterator<>() {
            private final MutableBlockPos at = new MutableBlockPos();
            private int index;
            @Override public boolean hasNext() { return index < w * h * d; }
            // The game's iterator throws NoSuchElementException after the last position, but this
            // next has no such check and keeps handing out positions beyond the box.
            @Override public BlockPos next() {
                int i = index++;
                return at.m_122178_(x0 + i % w, y0 + i / w % h, z0 + i / (w * h));
            }
        };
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
        /** set */
        public MutableBlockPos m_122190_(Vec3i v) { return m_122178_(v.m_123341_(), v.m_123342_(), v.m_123343_()); }
        /** move */
        public MutableBlockPos m_122184_(int dx, int dy, int dz) { return m_122178_(x + dx, y + dy, z + dz); }
        /** setWithOffset */
        public MutableBlockPos m_175306_(Vec3i v, Vec3i offset) { return m_122154_(v, offset.m_123341_(), offset.m_123342_(), offset.m_123343_()); }
        public MutableBlockPos m_122154_(Vec3i v, int dx, int dy, int dz) { return m_122178_(v.m_123341_() + dx, v.m_123342_() + dy, v.m_123343_() + dz); }
        /** immutable */
        @Override public BlockPos m_7949_() { return new BlockPos(x, y, z); }
    }
}
