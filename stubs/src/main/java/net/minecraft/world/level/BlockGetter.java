// Stand-in for the game's block reader (1.18.2 SRG names).
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;

public interface BlockGetter {
    BlockState m_8055_(BlockPos pos);
    BlockEntity m_7702_(BlockPos pos);
    /** getFluidState */
    default FluidState m_6425_(BlockPos pos) { return FluidState.of(m_8055_(pos)); }
}
