// Stand-in for Forge's packet targets (1.18.2): one player.
package net.minecraftforge.network;

import java.util.function.Supplier;

import net.minecraft.server.level.ServerPlayer;

public class PacketDistributor<T> {
    public static final PacketDistributor<ServerPlayer> PLAYER = new PacketDistributor<>();

    public PacketTarget with(Supplier<T> target) { return new PacketTarget(NetworkDirection.PLAY_TO_CLIENT, (ServerPlayer) target.get()); }

    public record PacketTarget(NetworkDirection direction, ServerPlayer player) {}
}
