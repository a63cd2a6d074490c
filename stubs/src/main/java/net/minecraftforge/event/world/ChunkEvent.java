// Stand-in for Forge's chunk events (1.18.2): a level lets a chunk go.
package net.minecraftforge.event.world;

import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraftforge.eventbus.api.Event;

public class ChunkEvent extends Event {
    private final LevelChunk chunk;

    protected ChunkEvent(LevelChunk chunk) { this.chunk = chunk; }

    public LevelChunk getChunk() { return chunk; }
    public LevelAccessor getWorld() { return chunk.level(); }

    /** The chunk is unloaded from its level. */
    public static class Unload extends ChunkEvent {
        public Unload(LevelChunk chunk) { super(chunk); }
    }
}
