// Stand-in for the game's chunk position.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;

public class ChunkPos {
    public ChunkPos(BlockPos pos) {}
}
