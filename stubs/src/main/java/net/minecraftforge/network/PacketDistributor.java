// Stand-in for Forge's packet targets (1.18.2): one player, or the players a chunk was sent to.
package net.minecraftforge.network;

import java.util.List;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.server.level.ServerChunkCache;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.chunk.LevelChunk;

public class PacketDistributor<T> {
    public static final PacketDistributor<ServerPlayer> PLAYER = new PacketDistributor<>(List::of);
    public static final PacketDistributor<LevelChunk> TRACKING_CHUNK = new PacketDistributor<>(
            chunk -> ((ServerChunkCache) chunk.level().m_7726_()).f_8325_.m_183262_(chunk.m_7697_(), false));

    private final Function<T, List<ServerPlayer>> players;

    private PacketDistributor(Function<T, List<ServerPlayer>> players) { this.players = players; }

    /**
     * The supplier is read here, when the target is built; Forge reads it only on send.
     */
    public PacketTarget with(Supplier<T> target) { return new PacketTarget(NetworkDirection.PLAY_TO_CLIENT, players.apply(target.get())); }

    public record PacketTarget(NetworkDirection direction, List<ServerPlayer> players) {}
}
