// Stand-in for the game's network packet: written to a buffer, handled by a listener.
package net.minecraft.network.protocol;

import net.minecraft.network.FriendlyByteBuf;

public interface Packet<T> {
    /** write */
    void m_5779_(FriendlyByteBuf buf);
}
