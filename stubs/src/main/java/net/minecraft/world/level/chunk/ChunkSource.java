// Stand-in for the game's chunk source: the server has every chunk of the one level loaded; the client has the chunks the server sent it.
package net.minecraft.world.level.chunk;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.world.ChunkEvent;

/**
 * getChunk never returns null here, unlike the game's for chunks that are not loaded.
 */
public class ChunkSource {
    private final Level level;
    /** On the client: the chunks the server sent. */
    private final Set<ChunkPos> sent = new HashSet<>();

    public ChunkSource(Level level) { this.level = level; }

    /** getChunk(x, z, load) */
    public LevelChunk m_62227_(int x, int z, boolean load) { return new LevelChunk(level, x, z); }

    /** hasChunk */
    public boolean m_5563_(int x, int z) { return !level.f_46443_ || sent.contains(new ChunkPos(x, z)); }

    /** On the client: the server sends the chunk, or has the client forget it, which unloads it. */
    public void receive(ChunkPos pos, boolean loaded) {
        if (loaded) sent.add(pos);
        else if (sent.remove(pos)) MinecraftForge.EVENT_BUS.post(new ChunkEvent.Unload(m_62227_(pos.f_45578_, pos.f_45579_, false)));
    }
}
