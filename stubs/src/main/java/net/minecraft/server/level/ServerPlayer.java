// Stand-in for the game's server-side player: the one player of the host, with its connection.
package net.minecraft.server.level;

import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    public final ServerGamePacketListenerImpl f_8906_ = new ServerGamePacketListenerImpl(this);

    public ServerPlayer(ServerLevel level) { super(level); }

    public final ServerPlayerGameMode f_8941_ = new ServerPlayerGameMode(this);
}
