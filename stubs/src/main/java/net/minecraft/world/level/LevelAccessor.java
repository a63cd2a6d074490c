// Stand-in for the game's level access interface (1.18.2 SRG names): what procedures and spawn rules read and write.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public interface LevelAccessor {
    BlockState m_8055_(BlockPos pos);
    boolean m_7731_(BlockPos pos, BlockState state, int flags);
    BlockEntity m_7702_(BlockPos pos);
    boolean m_5776_();
    /** getMaxLocalRawBrightness */
    int m_45524_(BlockPos pos, int darkening);
}
