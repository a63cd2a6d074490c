// Stand-in for the game's server connection of a player: of the packets sent to it, the client side handles the ones it acts on.
package net.minecraft.server.network;

import io.netty.buffer.Unpooled;
import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.protocol.Packet;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.PlayMessages;

public class ServerGamePacketListenerImpl {
    public final ServerPlayer f_9743_;

    public ServerGamePacketListenerImpl(ServerPlayer player) { this.f_9743_ = player; }

    /** send: an entity's spawn message is written out, read back and handled by the client. */
    public void m_141995_(Packet<?> packet) {
        // Any other packet is dropped in this stub, where the game sends every packet to the
        // client.
        if (packet instanceof PlayMessages.SpawnEntity) {
            FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
            packet.m_5779_(buf);
            PlayMessages.SpawnEntity received = PlayMessages.SpawnEntity.decode(buf);
            Minecraft client = Minecraft.m_91087_();
            client.clientEntities.put(received.getEntityId(), received.handle(client.f_91073_));
        } else if (packet instanceof net.minecraft.network.protocol.game.ClientboundAddEntityPacket) {
            // The client only shows a plain spawn, a lightning bolt's flash and thunder, and notes it with the sounds.
            FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
            packet.m_5779_(buf);
            var received = new net.minecraft.network.protocol.game.ClientboundAddEntityPacket(buf);
            Minecraft.m_91087_().f_91073_.sounds().add(received.type + " strikes at " + new net.minecraft.core.BlockPos(received.x, received.y, received.z));
        }
    }
}
