// Stand-in for the game's server-side player: the one player of the host, with its connection.
package net.minecraft.server.level;

import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    public final ServerGamePacketListenerImpl f_8906_ = new ServerGamePacketListenerImpl(this);

    public ServerPlayer(ServerLevel level) { super(level); }

    public final ServerPlayerGameMode f_8941_ = new ServerPlayerGameMode(this);

    /** doTick: a menu no longer valid closes; the open one sends what changed to the client. */
    public void m_9240_() {
        if (f_36096_ != null && !f_36096_.m_6875_(this)) m_6915_();
        if (f_36096_ != null) f_36096_.m_38946_();
    }
}
