// Stand-in for the game's chunk map: one level with all chunks loaded, so every player tracks every chunk.
package net.minecraft.server.level;

import java.util.List;

import net.minecraft.world.level.ChunkPos;

public class ChunkMap {
    private final ServerLevel level;

    ChunkMap(ServerLevel level) { this.level = level; }

    /** getPlayers(chunk, onlyOnEdge) */
    public List<ServerPlayer> m_183262_(ChunkPos pos, boolean onlyOnEdge) { return onlyOnEdge ? List.of() : level.m_6907_(); }
}
