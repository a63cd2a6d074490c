// Stand-in for the game's world border: the usual thirty million blocks out.
package net.minecraft.world.level.border;

import net.minecraft.core.BlockPos;

/**
 * These bounds are fixed here, while the game's border can be resized and moved.
 */
public class WorldBorder {
    /** isWithinBounds */
    public boolean m_61937_(BlockPos pos) { return Math.abs(pos.m_123341_()) < 29_999_984 && Math.abs(pos.m_123343_()) < 29_999_984; }
}
