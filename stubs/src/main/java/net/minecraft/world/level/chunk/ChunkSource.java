// Stand-in for the game's chunk source: every chunk of the one level is loaded.
package net.minecraft.world.level.chunk;

import net.minecraft.world.level.Level;

public class ChunkSource {
    private final Level level;

    public ChunkSource(Level level) { this.level = level; }

    /** getChunk(x, z, load) */
    public LevelChunk m_62227_(int x, int z, boolean load) { return new LevelChunk(level, x, z); }
}
