package net.zenlavio.chickenroost.network;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.network.NetworkEvent;
import net.zenlavio.chickenroost.chamber.ChamberBlueprints;

/**
 * Client request to plan a chamber blueprint on the top face of the clicked ground block.
 */
public record ChamberBlueprintRequest(BlockPos ground) {
    public ChamberBlueprintRequest(FriendlyByteBuf buffer) {
        // Only the ground position is read, mirroring encode.
        this(buffer.m_130135_());
    }

    public void encode(FriendlyByteBuf buffer) {
        buffer.m_130064_(ground);
    }

    public void handle(Supplier<NetworkEvent.Context> source) {
        NetworkEvent.Context context = source.get();
        // The plan is placed on the main server thread, not the network thread.
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            // Ignored when there is no sending player or when Mekanism is not loaded.
            if (player == null || !ModList.get().isLoaded("mekanism")) return;
            // This line is only reached with Mekanism loaded, so the chamber classes load only
            // then.
            ChamberBlueprints.place(player, ground);
        });
        // The packet is marked handled at once, even when the queued work later ignores the
        // request.
        context.setPacketHandled(true);
    }
}
