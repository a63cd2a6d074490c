// Stand-in for the game's chunk: a 16 x 16 column of the level's one store.
package net.minecraft.world.level.chunk;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;

public class LevelChunk {
    private final Level level;
    private final int x, z;

    public LevelChunk(Level level, int x, int z) { this.level = level; this.x = x; this.z = z; }

    public Level level() { return level; }
    /** getPos */
    public net.minecraft.world.level.ChunkPos m_7697_() { return new net.minecraft.world.level.ChunkPos(x, z); }

    /** getBlockEntities */
    public Map<BlockPos, BlockEntity> m_62954_() {
        // A fresh filtered copy each call, while the game returns the chunk's live map.
        Map<BlockPos, BlockEntity> inside = new LinkedHashMap<>();
        level.blockEntities().forEach((pos, entity) -> {
            if (pos.m_123341_() >> 4 == x && pos.m_123343_() >> 4 == z) inside.put(pos, entity);
        });
        return inside;
    }
}
