// Stand-in for the game's server-side player: the one player of the host, with its connection; the client's player is the same object.
package net.minecraft.server.level;

import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.client.player.LocalPlayer;

public class ServerPlayer extends LocalPlayer {
    public final ServerGamePacketListenerImpl f_8906_ = new ServerGamePacketListenerImpl(this);

    public ServerPlayer(ServerLevel level) { super(level); }

    public final ServerPlayerGameMode f_8941_ = new ServerPlayerGameMode(this);

    /** getLevel */
    public ServerLevel m_183503_() { return (ServerLevel) f_19853_; }
}
