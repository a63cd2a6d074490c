// Stand-in for the game's server-side player: the one player of the host, with its connection; the client's player is the same object.
package net.minecraft.server.level;

import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.client.player.LocalPlayer;

public class ServerPlayer extends LocalPlayer {
    public final ServerGamePacketListenerImpl f_8906_ = new ServerGamePacketListenerImpl(this);

    public ServerPlayer(ServerLevel level) { super(level); }

    public final ServerPlayerGameMode f_8941_ = new ServerPlayerGameMode(this);

    /** doTick: a menu no longer valid closes; the open one sends what changed to the client. */
    public void m_9240_() {
        if (!f_36096_.m_6875_(this)) m_6915_();
        f_36096_.m_38946_();
    }
    /** getLevel */
    public ServerLevel m_183503_() { return (ServerLevel) f_19853_; }
}
