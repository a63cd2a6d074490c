/*
 * Carries a position and a detail flag from client to server, where ChamberAssemblies.inspect
 * answers the sending player.
 */
package net.zenlavio.chickenroost.network;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.network.NetworkEvent;
import net.zenlavio.chickenroost.chamber.ChamberAssemblies;

/**
 * Client request for the inspection lines of the chamber part at a position; the answer is a
 * ChamberInspectPacket.
 */
public record ChamberInspectRequest(BlockPos pos, boolean detailed) {
    public ChamberInspectRequest(FriendlyByteBuf buffer) {
        // The read order must match encode: the position first, then the flag.
        this(buffer.m_130135_(), buffer.readBoolean());
    }

    public void encode(FriendlyByteBuf buffer) {
        buffer.m_130064_(pos);
        buffer.writeBoolean(detailed);
    }

    public void handle(Supplier<NetworkEvent.Context> source) {
        NetworkEvent.Context context = source.get();
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            // With no sender there is no player to answer, and without Mekanism loaded the request
            // is dropped with no reply.
            if (player == null || !ModList.get().isLoaded("mekanism")) return;
            ChamberAssemblies.inspect(player, pos, detailed);
        });
        // Marked handled at once; the inspection itself runs later on the server thread.
        context.setPacketHandled(true);
    }
}
