// Stand-in for Forge's chunk watch events (1.18.2): a player is sent a chunk.
package net.minecraftforge.event.world;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.ChunkPos;
import net.minecraftforge.eventbus.api.Event;

public class ChunkWatchEvent extends Event {
    private final ServerPlayer player;
    private final ChunkPos pos;
    private final ServerLevel world;

    protected ChunkWatchEvent(ServerPlayer player, ChunkPos pos, ServerLevel world) {
        this.player = player;
        this.pos = pos;
        this.world = world;
    }

    public ServerPlayer getPlayer() { return player; }
    public ChunkPos getPos() { return pos; }
    public ServerLevel getWorld() { return world; }

    /** The player starts watching the chunk. */
    public static class Watch extends ChunkWatchEvent {
        public Watch(ServerPlayer player, ChunkPos pos, ServerLevel world) { super(player, pos, world); }
    }
}
