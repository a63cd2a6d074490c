// Stand-in for the game's client level: a view of the one level's store.
package net.minecraft.client.multiplayer;

import net.minecraft.world.level.Level;
import net.minecraft.world.level.chunk.ChunkSource;

public class ClientLevel extends Level {
    private final ChunkSource chunks = new ChunkSource(this);

    public ClientLevel(Level.Storage storage) { super(storage, true); }

    @Override public ChunkSource m_7726_() { return chunks; }
}
