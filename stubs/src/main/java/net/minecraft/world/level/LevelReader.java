// Stand-in for the game's level reader (1.18.2 SRG names).
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;

public interface LevelReader extends BlockGetter {
    boolean m_5776_();
    /** getMaxLocalRawBrightness */
    int m_45524_(BlockPos pos, int darkening);
    /** isLoaded: one level with every chunk loaded. */
    default boolean m_46805_(BlockPos pos) { return true; }
}
