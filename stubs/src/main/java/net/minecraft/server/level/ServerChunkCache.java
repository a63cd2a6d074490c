// Stand-in for the game's server chunk source: only its chunk map, which tracks players.
package net.minecraft.server.level;

public class ServerChunkCache extends net.minecraft.world.level.chunk.ChunkSource {
    public final ChunkMap f_8325_;

    ServerChunkCache(ServerLevel level) { f_8325_ = new ChunkMap(level); }
}
