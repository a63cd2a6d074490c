// Stand-in for the game's server chunk source: its chunk map, which tracks players.
package net.minecraft.server.level;

import net.minecraft.world.level.chunk.ChunkSource;

public class ServerChunkCache extends ChunkSource {
    public final ChunkMap f_8325_;

    ServerChunkCache(ServerLevel level) {
        super(level);
        f_8325_ = new ChunkMap(level);
    }
}
