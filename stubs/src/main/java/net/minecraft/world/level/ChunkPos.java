// Stand-in for the game's chunk position.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;

public class ChunkPos {
    public final int f_45578_, f_45579_;

    public ChunkPos(BlockPos pos) { f_45578_ = pos.m_123341_() >> 4; f_45579_ = pos.m_123343_() >> 4; }
}
