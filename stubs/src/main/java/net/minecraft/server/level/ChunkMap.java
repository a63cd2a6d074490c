// Stand-in for the game's chunk map: one level with all chunks loaded; each player is sent the chunks within view of the chunk it stands in.
package net.minecraft.server.level;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.world.level.ChunkPos;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.world.ChunkWatchEvent;

public class ChunkMap {
    /** How many chunks around its own a player is sent, as the game's default view distance. */
    private static final int VIEW = 10;
    private final ServerLevel level;
    private final Map<ServerPlayer, Set<ChunkPos>> watched = new HashMap<>();

    ChunkMap(ServerLevel level) { this.level = level; }

    /** getPlayers(chunk, onlyOnEdge): the players the chunk was sent to. */
    public List<ServerPlayer> m_183262_(ChunkPos pos, boolean onlyOnEdge) {
        // Edge players are never returned in this stub, unlike the game, which lists those at the
        // border of their view.
        return onlyOnEdge ? List.of() : level.m_6907_().stream().filter(p -> watched.getOrDefault(p, Set.of()).contains(pos)).toList();
    }

    /** move: the player is sent the chunks that came into view, and its client forgets those that left it. */
    public void m_140184_(ServerPlayer player) {
        ChunkPos at = new ChunkPos(player.m_142538_());
        Set<ChunkPos> now = new HashSet<>();
        for (int x = -VIEW; x <= VIEW; x++) for (int z = -VIEW; z <= VIEW; z++) now.add(new ChunkPos(at.f_45578_ + x, at.f_45579_ + z));
        Set<ChunkPos> before = watched.put(player, now);
        var client = Minecraft.m_91087_().f_91073_.m_7726_();
        if (before != null) for (ChunkPos pos : before) if (!now.contains(pos)) client.receive(pos, false);
        for (ChunkPos pos : now) if (before == null || !before.contains(pos)) {
            client.receive(pos, true);
            MinecraftForge.EVENT_BUS.post(new ChunkWatchEvent.Watch(player, pos, level));
        }
    }
}
